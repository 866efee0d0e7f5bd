/*
 * Rebuilds the list from the static FolderAdapter.items entry at the intent's position. onCreate,
 * onResume and the swipe-refresh listener each make a new VideoAdapter, register this activity as
 * its click listener and set the title. Each of them skips that rebuild when the position is
 * negative or the list is null. The search bar and the list layout swap visibility, and typing
 * filters the adapter. A click saves the position and the adapter's video list to shared
 * preferences before it starts PlayerActivity, and it shows the interstitial only if one has
 * loaded.
 */
package hd.fullvideomp4.player.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hd.fullvideomp4.player.R;

import com.google.android.gms.ads.AdView;

import hd.fullvideomp4.player.utils.PlayerActivity;

import java.util.ArrayList;

import unnamed.AdRequestData;
import unnamed.BaseActivity;
import unnamed.Interstitial;
import com.google.gson.Gson;
import unnamed.VideoAdapter;
import unnamed.FolderAdapter;
import unnamed.VideoItem;

/**
 * Lists the videos of one folder from FolderAdapter.items, chosen by the "position" intent
 * extra, with search filtering and swipe refresh.
 */
public class VideoListActivity extends BaseActivity implements VideoAdapter.OnItemClickListener {

    /**
     * Static, so every instance of this activity shares it. Each rebuild points it at the chosen
     * folder's videos list itself, since a reference is assigned and nothing is copied.
     */
    public static ArrayList<VideoItem> videoItems;
    /**
     * Read and written through the static getAdapter and setAdapter. It stays null until a valid
     * position has been loaded, and while it is null onResume and the search watcher skip their
     * work.
     */
    public VideoAdapter adapter;
    public TextView titleView;
    public RecyclerView recyclerView;
    public ImageView backButton, searchButton;
    public EditText searchEdit;
    public ImageView clearButton;
    public RelativeLayout searchLayout, listLayout;
    /**
     * Index into FolderAdapter.items, taken from the "position" intent extra. It is -1 when the
     * extra is absent, and every rebuild then treats it as no folder.
     */
    public int position;
    public Interstitial interstitialAd;
    public AdView adView;
    public ImageView closeSearchButton;
    /**
     * Index of the last clicked item, which is also passed to PlayerActivity as its "position"
     * extra.
     */
    public int selectedPosition;
    public ImageView refreshButton;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created anew on each refresh-button click. onDestroy cancels it if it is still showing.
     */
    public ProgressDialog refreshDialog;

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // While the search bar is open, back only closes it and shows the list again, and the
        // activity stays open.
        try {
            if (searchLayout.getVisibility() == View.VISIBLE) {
                searchLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // RESULT_OK is set before the superclass handles back, so the caller that started this
        // activity for a result receives it.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup sits in one try block. If any lookup or ad call throws, everything after it is
        // skipped, including the listener wiring, and only a stack trace is printed.
        try {

            // The interstitial starts loading here so that onItemClick can show it if it has
            // loaded by the time a video is chosen.
            interstitialAd = new Interstitial(this);
            interstitialAd.setAdUnitId(getString(2131689503));
            AdRequestData adRequest = new AdRequestData.Builder().build();
            interstitialAd.manager.loadAd(adRequest.details);
            adView = (AdView) findViewById(2131230749);
            adView.loadAd(new AdRequestData.Builder().build());
            recyclerView = (RecyclerView) findViewById(2131230981);
            titleView = (TextView) findViewById(R.id.title);
            backButton = (ImageView) findViewById(2131230773);
            closeSearchButton = (ImageView) findViewById(2131230774);
            refreshButton = (ImageView) findViewById(2131230971);
            searchButton = (ImageView) findViewById(2131230993);
            clearButton = (ImageView) findViewById(2131230806);
            ImageView toolbarIcon = (ImageView) findViewById(2131231000);
            searchEdit = (EditText) findViewById(2131231004);
            searchLayout = (RelativeLayout) findViewById(2131231008);
            listLayout = (RelativeLayout) findViewById(2131230810);
            swipeRefresh = (SwipeRefreshLayout) findViewById(2131231039);
            swipeRefresh.setColorSchemeResources(2131034159);
            // A missing extra gives -1. A non-negative index is used without a size check, so an
            // index past the end of FolderAdapter.items throws into the catch below and the
            // listeners are never attached.
            position = getIntent().getIntExtra("position", -1);
            if (position >= 0 && FolderAdapter.items != null) {
                videoItems = FolderAdapter.items.get(position).videos;
                setAdapter(this, new VideoAdapter(this, videoItems));
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setAdapter(getAdapter(this));
                // The listener is set after the adapter is attached, and clicks reach onItemClick.
                getAdapter(this).itemClickListener = this;
                titleView.setText(FolderAdapter.items.get(position).name);
            }
            backButton.setOnClickListener(new BackClickListener());
            clearButton.setOnClickListener(new ClearSearchListener());
            searchButton.setOnClickListener(new OpenSearchListener());
            closeSearchButton.setOnClickListener(new CloseSearchListener());
            searchEdit.addTextChangedListener(new SearchTextWatcher());
            refreshButton.setOnClickListener(new RefreshClickListener());
            swipeRefresh.setOnRefreshListener(new RefreshListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancels a refresh dialog that is still on screen, so it does not outlive the
            // activity window.
            if (refreshDialog != null && refreshDialog.isShowing()) {
                refreshDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Skipped until onCreate has built an adapter. After that, each return rebuilds the
            // adapter from the current contents of FolderAdapter.items.
            if (getAdapter(this) != null) {
                if (position >= 0 && FolderAdapter.items != null) {
                    videoItems = FolderAdapter.items.get(position).videos;
                    setAdapter(this, new VideoAdapter(this, videoItems));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    recyclerView.setAdapter(getAdapter(this));
                    getAdapter(this).itemClickListener = this;
                    titleView.setText(FolderAdapter.items.get(position).name);
                }
                // Runs even when no rebuild happened, so an existing adapter still redraws.
                getAdapter(this).notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131427360;
    }

    @Override
    public void onItemClick(View view, VideoItem info, int pos) {
        try {
            // The clicked index goes into the "RESUME" store under "position", written
            // asynchronously with apply.
            SharedPreferences sp = getSharedPreferences("RESUME", MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putInt("position", pos);
            e.apply();
            SharedPreferences sp1 = getSharedPreferences("VIDEOLIST", MODE_PRIVATE);
            // Gson serializes the whole VideoAdapter.videoList to JSON, so the list the adapter
            // holds at click time is what gets saved.
            String json = new Gson().toJson(VideoAdapter.videoList);

            SharedPreferences.Editor e1 = sp1.edit();
            // The old "Key" entry is removed and committed first, and then the new JSON is written
            // and committed. commit is synchronous, so the value is stored before PlayerActivity
            // starts.
            e1.remove("Key");
            e1.commit();
            e1.putString("Key", json);
            e1.commit();
            Log.v("VIDEOLIST::", "PUTVIDEoList: " + VideoAdapter.videoList);

            selectedPosition = pos;
            // PlayerActivity receives the "video_folder" action and the clicked position alongside
            // the saved list.
            Intent intent = new Intent(this, PlayerActivity.class);
            intent.setAction("video_folder");
            intent.putExtra("position", selectedPosition);
            startActivity(intent);
            // The ad is shown only if it has finished loading. Otherwise the player opens with no
            // ad.
            if (interstitialAd.isLoaded()) {
                interstitialAd.manager.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param activity
     *          the activity whose adapter is wanted
     * @return the adapter
     */
    public static VideoAdapter getAdapter(VideoListActivity activity) {
        return activity.adapter;
    }

    /**
     * @param activity
     *          the activity to change
     * @param adapter
     *          the adapter to set
     * @return the adapter that was set
     */
    public static VideoAdapter setAdapter(VideoListActivity activity, VideoAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    class ClearSearchListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // Setting empty text fires SearchTextWatcher, which filters again with an empty
                // query.
                searchEdit.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    class OpenSearchListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            try {
                // Swaps the list for the search bar. CloseSearchListener and onBackPressed swap
                // them back.
                listLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    class CloseSearchListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            try {
                searchLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (getAdapter(VideoListActivity.this) != null) {
                    // Each change passes the full current text to the adapter's filter. While no
                    // adapter exists, typing does nothing.
                    getAdapter(VideoListActivity.this).getFilter().filter(s);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Runs an empty background step and then, on the main thread, dismisses whatever dialog
     * refreshDialog holds when the task finishes.
     */
    private class RefreshDialogTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(ArrayList<VideoItem> result) {
            super.onPostExecute(result);
            refreshDialog.dismiss();
        }

        // Nothing is loaded here; the task only closes the refresh dialog afterwards.
        @Override
        public ArrayList<VideoItem> doInBackground(Void... voids) {
            return null;
        }
    }

    class RefreshClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // Every click puts a new dialog into the field. setCancelable(true) lets back
                // close it early.
                refreshDialog = new ProgressDialog(VideoListActivity.this );
                refreshDialog.setMessage("Refreshing...");
                refreshDialog.setIndeterminate(false);
                refreshDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                refreshDialog.setCancelable(true);
                refreshDialog.show();
                // After a fixed delay of 3000 ms, which is 3 seconds, the runnable starts
                // RefreshDialogTask, which closes the dialog. No list data is reloaded on this
                // path.
                new Handler().postDelayed(new RefreshRunnable(), 3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        class RefreshRunnable implements Runnable {

            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                try {
                    new RefreshDialogTask().execute();
                } catch (Exception e) {
                    // A failure to start the task is shown as a toast with the exception text.
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                }

            }

        }
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            try {
                // Same rebuild as in onCreate, taking the folder's current videos list.
                if (position >= 0 && FolderAdapter.items != null) {
                    videoItems = FolderAdapter.items.get(position).videos;
                    setAdapter(VideoListActivity.this, new VideoAdapter(VideoListActivity.this, videoItems));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    recyclerView.setAdapter(getAdapter(VideoListActivity.this));
                    getAdapter(VideoListActivity.this).itemClickListener = VideoListActivity.this;
                    titleView.setText(FolderAdapter.items.get(position).name);
                }

                // Stops the spinner whether or not a rebuild happened.
                swipeRefresh.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
