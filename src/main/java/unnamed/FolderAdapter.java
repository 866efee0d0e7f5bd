/*
 * Binds FolderItems to rows that show the folder name and its video count, and filters them by
 * name. The constructor points both static lists at the given list. The filter searches the
 * instance's own folders and publishes its result into the static items list. Binding, counting
 * and tap handling all read items, so the positions passed to the click listener index the
 * filtered list. Because the lists are static, each newly built adapter replaces them for every
 * instance.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import hd.fullvideomp4.player.R;

/**
 * Rows of folders (name and number of videos). folderList holds all folders of the newest
 * adapter and items the ones shown, which the search filter replaces; tap positions count in
 * items.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> implements Filterable {
    public static ArrayList<FolderItem> folderList;
    public static ArrayList<FolderItem> items;
    public final Context context;
    public final ArrayList<FolderItem> folders;
    /**
     * When this is null, taps are ignored; the two-argument constructor leaves it null.
     */
    public ItemClickListener clickListener;

    public interface ItemClickListener {
        void onItemClick(View view, FolderItem folder, int position);
    }

    public FolderAdapter(Context context, ArrayList<FolderItem> folders) {
        this(context, folders, null);
    }

    public FolderAdapter(Context context, ArrayList<FolderItem> folders, ItemClickListener clickListener) {
        this.context = context;
        this.folders = folders;
        this.clickListener = clickListener;
        // Both statics alias the given list rather than copying it, so changes to that list show
        // up until a filter result replaces items.
        folderList = folders;
        items = folders;
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        FolderItem folder = items.get(position);
        holder.name.setText(folder.name);
        // A count of 1 gives "1 video"; a count of 0 gives "0 videos" and 4 gives "4 videos".
        holder.count.setText(folder.videos.size() + (folder.videos.size() == 1 ? " video" : " videos"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                ArrayList<FolderItem> found = new ArrayList<>();
                for (FolderItem folder : folders) {
                    if (folder.name.toLowerCase().contains(text.toString().toLowerCase())) {
                        found.add(folder);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // The adapter redraws from the new items list; the full folders list stays
                // untouched for the next search.
                items = (ArrayList<FolderItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class FolderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView name;
        public final TextView count;

        public FolderHolder(View view) {
            super(view);
            name = view.findViewById(R.id.folderName);
            count = view.findViewById(R.id.folderCount);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION can occur while the list is being updated; such a tap is dropped.
            int position = getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                // Hands over the folder at the tapped position of the filtered list, together with
                // that position.
                clickListener.onItemClick(v, items.get(position), position);
            }
        }
    }
}
