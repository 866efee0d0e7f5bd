/*
 * Binds VideoItems to rows that show a name, and filters them by name. The static videoList starts
 * as the constructor's list and is replaced by each filter result. Binding, item count and taps
 * all read videoList, so positions given to the listener index what is on screen. Because it is
 * static, the newest adapter or filter result decides what every instance shows.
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
 * Rows of videos by name. videoList is the list shown, which the search filter replaces; the list
 * screens save it with the tapped position for the player.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> implements Filterable {
    public static ArrayList<VideoItem> videoList;
    public final Context context;
    public final ArrayList<VideoItem> videos;
    /**
     * No constructor sets this; callers assign it after construction, and until then taps are
     * ignored.
     */
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, VideoItem video, int position);
    }

    public VideoAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
        // videoList aliases the caller's list rather than copying it, until the first filter
        // result replaces it.
        videoList = videos;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        holder.name.setText(videoList.get(position).name);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                ArrayList<VideoItem> found = new ArrayList<>();
                for (VideoItem video : videos) {
                    if (video.name.toLowerCase().contains(text.toString().toLowerCase())) {
                        found.add(video);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Replaces what is shown and redraws; the full list stays intact for later
                // searches.
                videoList = (ArrayList<VideoItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView name;

        public VideoHolder(View view) {
            super(view);
            name = view.findViewById(R.id.videoName);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                // Hands over the video at the tapped row of the shown list, together with its
                // index, which the list screens save for the player.
                itemClickListener.onItemClick(v, videoList.get(position), position);
            }
        }
    }
}
