/*
 * Lists the device's videos in a searchable list and a folder grid, and opens the player when a
 * row is tapped or when the activity is launched with a VIEW intent. Storage permission decides
 * when LoadVideosTask runs. VideoStore.getVideos does the scan off the main thread, then
 * setVideoList groups the result into folders and resolves any incoming file to a path before the
 * player is started. The static videoList and folders are rebuilt on each load, and the list is
 * then refilled from FolderAdapter's static folderList. Row taps persist the position and the
 * adapter's list to shared preferences, then show an interstitial or go straight to
 * PlayerActivity.
 */
package hd.fullvideomp4.player;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;

import hd.fullvideomp4.player.utils.PlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;

import unnamed.AdRequestData;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.FolderAdapter;
import unnamed.FolderItem;
import com.google.gson.Gson;
import unnamed.Interstitial;
import unnamed.PlayerAdListener;
import unnamed.PopupMenuItemClickListener;
import unnamed.VideoAdapter;
import unnamed.VideoStore;
import unnamed.VideoItem;

/**
 * Registers itself as the adapter's item click listener in LoadVideosTask.onPostExecute, so
 * VideoAdapter calls onItemClick on this activity.
 */
public class AllvideosActivity extends AppCompatActivity  implements VideoAdapter.OnItemClickListener{
    /**
     * Created by the refresh button, dismissed by RefreshDialogTask, and cancelled in onDestroy if
     * still showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Row position of the last tap, passed to the player when no interstitial is ready.
     */
    public int selectedPosition;
    public Interstitial interstitialAd;
    public AdView adView;
    public Intent playerIntent;
    /**
     * Static, so it holds the last load for any code that reads it after this instance is gone;
     * setVideoList replaces it and onPostExecute clears and refills it.
     */
    public static ArrayList<VideoItem> videoList;
    public static ArrayList<FolderItem> folders;
    /**
     * Stays null until the first load finishes; SearchTextWatcher checks for that before
     * filtering.
     */
    public VideoAdapter adapter;
    public ImageView menuButton;
    public RecyclerView recyclerView;
    public ImageView videosButton;
    public ImageView folderButton;
    public ImageView refreshButton;
    public ImageView clearButton;
    public EditText query;
    public RelativeLayout folder_container;
    public RelativeLayout list_container;
    public RelativeLayout emptyView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allvideos);

        // The interstitial starts loading here so it may be ready by the time a row is tapped;
        // onItemClick only shows it if isLoaded() is true.
        interstitialAd = new Interstitial(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_screen_id));
        AdRequestData adRequest = new AdRequestData.Builder().build();
        interstitialAd.manager.loadAd(adRequest.details);

        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequestData.Builder().build());

        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
        // Gives the static list an empty value before the background load replaces it.
        videoList = new ArrayList<>();
        menuButton = (ImageView) findViewById(R.id.imgmenu);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        folderButton = (ImageView) findViewById(R.id.folders);
        refreshButton = (ImageView) findViewById(R.id.refresh_button);
        videosButton = (ImageView) findViewById(R.id.videos);
        clearButton = (ImageView) findViewById(R.id.cancl);
        ImageView clear_search = (ImageView) findViewById(R.id.clear_search);
        query = (EditText) findViewById(R.id.query);
        folder_container = (RelativeLayout) findViewById(R.id.folder_grid);
        list_container = (RelativeLayout) findViewById(R.id.list_container);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_referesh);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        menuButton.setOnClickListener(new PopupMenuClickListener());
        // Request code 2909 ties this request to the case in onRequestPermissionsResult, which
        // starts the load once access is granted.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only write access is checked, though both read and write are requested.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, 2909);
                } else {
                    try {
                        new LoadVideosTask().execute();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Below API 23 storage access comes with the install, so the load starts at once.
                try {
                    new LoadVideosTask().execute();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (final Exception e2) {
            // Failures outside the inner tries are only logged, leaving the list empty until a
            // refresh.
            e2.printStackTrace();
        }
        // These listeners are set after the load has started, but AsyncTask delivers onPostExecute
        // on the main thread after onCreate returns, so they are in place by then.
        this.clearButton.setOnClickListener(new ClearSearchClickListener());
        this.videosButton.setOnClickListener(new ShowVideosClickListener());
        this.folderButton.setOnClickListener(new ShowFoldersClickListener());
        this.query.addTextChangedListener(new SearchTextWatcher());
        this.refreshButton.setOnClickListener(new RefreshClickListener());
        this.swipeRefresh.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a dialog still showing avoids leaking a window tied to the destroyed
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {


            case 2909:
                // Only the first entry, WRITE_EXTERNAL_STORAGE, is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted");
                    try {
                        new LoadVideosTask().execute();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On denial nothing is loaded; the user must grant access and refresh.
                    Log.e("Permission", "Denied");
                    Toast.makeText(getApplicationContext(), "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Groups the videos by folderPath, keeping folders in first-seen order. The lookup only finds
     * an existing folder if FolderItem equality compares path, since tempFolder has nothing else
     * set. For example, three videos in /a, /b, /a give two folders, with /a holding two videos.
     */
    public final void setVideoList(final ArrayList<VideoItem> videoList) {
        // The list passed in becomes the shared list itself, so later changes to videoList also
        // change the caller's list.
        AllvideosActivity.videoList = videoList;
        AllvideosActivity.folders = new ArrayList<FolderItem>();
        for (final VideoItem video : AllvideosActivity.videoList) {
            final FolderItem tempFolder = new FolderItem();
            tempFolder.path = video.folderPath;
            if (AllvideosActivity.folders.contains(tempFolder)) {
                final FolderItem folder = AllvideosActivity.folders.get(AllvideosActivity.folders.indexOf(tempFolder));
                // Kept as a guard, since a folder found by lookup could come from elsewhere with
                // no list yet.
                if (folder.videos == null) {
                    folder.videos = new ArrayList<VideoItem>();
                }
                folder.videos.add(video);
            } else {
                try {
                    final FolderItem newFolder = new FolderItem();
                    newFolder.name = video.folderName;
                    newFolder.path = video.folderPath;
                    newFolder.videos = new ArrayList<VideoItem>();
                    newFolder.videos.add(video);
                    AllvideosActivity.folders.add(newFolder);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // The adapter instance is not kept; LoadVideosTask.onPostExecute reads FolderAdapter's
        // static items and folderList right after this call.
        new FolderAdapter(this, AllvideosActivity.folders);
        try {
            String path = null;
            // A file opened from another app arrives as a VIEW intent. Every branch below tries to
            // turn its data into a plain path. A failed provider read or copy is shown as a toast,
            // leaves path null, and no player is started.
            if (this.getIntent().getAction() != null && this.getIntent().getAction().equals(Intent.ACTION_VIEW)) {
                if (this.getIntent().getData() != null && this.getIntent().getData().getScheme() != null && this.getIntent().getData().getScheme().equals("content")) {
                    // Media-store and MMS URIs carry a real file path in their _data column, so it
                    // is read directly.
                    if (this.getIntent().getData().getHost().equals("media") || this.getIntent().getData().getHost().equals("mms")) {
                        try {
                            final String[] proj = {"_data"};
                            final Cursor cursor = this.getContentResolver().query(this.getIntent().getData(), proj, null, null, null);
                            if (cursor != null) {
                                // A provider without _data throws here; the catch below turns it
                                // into a toast and path stays null.
                                final int column_index = cursor.getColumnIndexOrThrow("_data");
                                if (cursor.moveToFirst()) {
                                    path = cursor.getString(column_index);
                                }
                                try {
                                    cursor.close();
                                } catch (Exception ex) {
                                }
                            }
                        } catch (Exception ex2) {
                            Toast.makeText(getApplicationContext(), ex2.toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (this.getIntent().getData().getHost().equals("com.fsck.k9.attachmentprovider") || this.getIntent().getData().getHost().equals("gmail-ls")) {
                        try {
                            final String[] proj = {"_display_name"};
                            final Cursor cursor2 = this.getContentResolver().query(this.getIntent().getData(), proj, null, null, null);
                            if (cursor2 != null) {
                                String filename;
                                try {
                                    // The result of moveToFirst is ignored; on an empty cursor
                                    // getString throws and the outer catch shows a toast.
                                    cursor2.moveToFirst();
                                    filename = cursor2.getString(cursor2.getColumnIndex("_display_name"));
                                } finally {
                                    cursor2.close();
                                }
                                if (filename != null) {
                                    // Keep only the last path segment so the copy stays inside Download
                                    filename = new File(filename).getName();
                                }
                                // Both streams are closed by try-with-resources even if the copy
                                // fails midway; read returns -1 at end of stream, which ends the
                                // loop.
                                try (final InputStream in = this.getContentResolver().openInputStream(this.getIntent().getData());
                                     final FileOutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/Download/" + filename)) {
                                    final byte[] buffer = new byte[1024];
                                    int length;
                                    while ((length = in.read(buffer)) >= 0) {
                                        output.write(buffer, 0, length);
                                    }
                                }
                                // path is set only after the copy finished without an exception.
                                path = Environment.getExternalStorageDirectory().getPath() + "/Download/" + filename;
                            }
                        } catch (Exception ex3) {
                            Toast.makeText(getApplicationContext(), ex3.toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any other content host is trusted to carry a usable path in the URI
                        // itself.
                        path = this.getIntent().getData().getPath();
                    }
                } else if (this.getIntent().getDataString() != null) {
                    path = this.getIntent().getDataString();
                    // A data string with no slash is taken as fully URL-encoded, e.g.
                    // "%2Fstorage%2Fa.mp4" decodes to "/storage/a.mp4".
                    if (!path.contains("/")) {
                        try {
                            path = URLDecoder.decode(path, "UTF-8");
                        } catch (UnsupportedEncodingException ex4) {
                        }
                    }
                }
            }
            if (path != null) {
                VideoItem videomodel = null;
                for (final VideoItem temp : AllvideosActivity.videoList) {
                    final String encodedPath = Uri.encode(temp.path, "@#&=*+-_.,:!?()/~'%").replace("{", "%7b").replace("}", "%7d");
                    if (encodedPath.equalsIgnoreCase(path.replace("file:///storage", "/storage").replace("file://storage", "/storage").replace("file:/storage", "/storage")) || temp.path.equals(path)) {
                        videomodel = temp;
                        break;
                    }
                }
                // A known video opens as "video_list" with its index in videoList; an unknown file
                // opens alone as "video_single" with the raw path.
                if (videomodel != null) {
                    final int pos = AllvideosActivity.videoList.indexOf(videomodel);
                    final Intent i = new Intent(this, PlayerActivity.class);
                    i.setAction("video_list");
                    i.putExtra("position", pos);
                    this.startActivity(i);
                } else {
                    final Intent i = new Intent(this, PlayerActivity.class);
                    i.setAction("video_single");
                    i.putExtra("url", path);
                    this.startActivity(i);
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Shows the overflow menu with its icons; the reflection below reaches PopupMenu's private
     * mPopup helper and calls setForceShowIcon(true).
     */
    public void showPopupMenu(final View view) {
        final PopupMenu popupMenu = new PopupMenu(this, view);
        try {
            // If the field or method is missing the exception is only logged and the menu still
            // opens, just without forced icons.
            final Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (final Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    final Object menuPopupHelper = field.get(popupMenu);
                    final Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    final Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean.TYPE);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemClickListener(this));
        popupMenu.show();
    }

    @Override
    public void onItemClick(final View view, final VideoItem videoModel, final int position) {
        // The tapped position goes to the "RESUME" preferences, and the adapter's current list
        // goes as JSON under "Key" in "VIDEOLIST".
        final SharedPreferences.Editor editor = this.getSharedPreferences("RESUME", MODE_PRIVATE).edit();
        editor.putInt("position", position);
        editor.apply();
        final SharedPreferences sharedpreferences = this.getSharedPreferences("VIDEOLIST", MODE_PRIVATE);
        final Gson gson = new Gson();
        final String json = gson.toJson(VideoAdapter.videoList);
        final SharedPreferences.Editor editor2 = sharedpreferences.edit();
        // The removal is committed on its own before the new value is written, so the stored key
        // ends up holding this list's JSON.
        editor2.remove("Key").commit();
        editor2.putString("Key", json);
        editor2.commit();
        Log.v("VIDEOLIST::", "PUTVIDEoList: " + VideoAdapter.videoList);
        selectedPosition = position;
        // When an ad is shown this method starts no player itself; the listener set below is given
        // the activity and the position.
        if (interstitialAd.isLoaded()) {
            interstitialAd.manager.show();
        } else {
            playerIntent = new Intent(AllvideosActivity.this, PlayerActivity.class);
            playerIntent.setAction("video_folder");
            playerIntent.putExtra("position", selectedPosition);
            startActivity(playerIntent);
        }
        // The listener is attached after show() is called and replaced on every tap, so it always
        // carries the latest position.
        this.interstitialAd.setAdListener(new PlayerAdListener(this, position));


    }

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(final Editable s) {
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            // Filters on every keystroke; typing before the first load finishes has no effect
            // because adapter is still null.
            if (adapter != null) {
                adapter.getFilter().filter(s);
            }
        }
    }

    class ClearSearchClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // setText fires the text watcher, so clearing the field also resets the filter to
            // empty text.
            AllvideosActivity.this.query.setText("");
        }
    }

    class ShowVideosClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            AllvideosActivity.this.folder_container.setVisibility(View.GONE);
            AllvideosActivity.this.list_container.setVisibility(View.VISIBLE);
        }
    }

    class ShowFoldersClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // This button hides the list and shows the folder grid.
            AllvideosActivity.this.list_container.setVisibility(View.GONE);
            AllvideosActivity.this.folder_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans for videos off the main thread and builds the list UI back on the main thread.
     */
    private class LoadVideosTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<VideoItem> doInBackground(final Void... urls) {
            // Runs on a worker thread, so it must not touch views.
            return VideoStore.getVideos(AllvideosActivity.this);
        }

        @Override
        protected void onPostExecute(final ArrayList<VideoItem> result) {
            // setVideoList also handles any VIEW intent, so an incoming file is matched against
            // this fresh list.
            AllvideosActivity.this.setVideoList(result);
            // videoList now refers to the result list, which is emptied here; the folders built
            // from it keep their own video lists.
            AllvideosActivity.videoList.clear();
            if (FolderAdapter.items.size() >= 0 && FolderAdapter.folderList != null) {
                for (int i = 0; i < FolderAdapter.items.size(); ++i) {
                    // The list is refilled folder by folder. If folderList holds the folders just
                    // built, videos a1 in /a, b2 in /b and a3 in /a come back as a1, a3, b2.
                    AllvideosActivity.videoList.addAll(FolderAdapter.folderList.get(i).videos);
                    AllvideosActivity.this.adapter = new VideoAdapter(AllvideosActivity.this, AllvideosActivity.videoList);
                    AllvideosActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(AllvideosActivity.this.getApplicationContext()));
                    AllvideosActivity.this.recyclerView.setAdapter(AllvideosActivity.this.adapter);
                    AllvideosActivity.this.adapter.itemClickListener = AllvideosActivity.this;
                }

            }
            // The empty-state view shows only when no video was found.
            if (AllvideosActivity.videoList.size() != 0) {
                AllvideosActivity.this.emptyView.setVisibility(View.GONE);
            } else {
                AllvideosActivity.this.emptyView.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(result);
        }
    }

    class PopupMenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            AllvideosActivity.this.showPopupMenu(v);
        }
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // The spinner is turned off at once rather than when the task ends, and the list
            // updates later in onPostExecute.
            new LoadVideosTask().execute();
            AllvideosActivity.this.swipeRefresh.setRefreshing(false);
        }
    }

    class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            // Each click creates a new dialog in the shared field, which the delayed task later
            // dismisses.
            AllvideosActivity.this.progressDialog = new ProgressDialog(AllvideosActivity.this);
            AllvideosActivity.this.progressDialog.setMessage("Refreshing...");
            AllvideosActivity.this.progressDialog.setIndeterminate(false);
            // The dialog is cancelable, so the user can back out of it before the task ends.
            AllvideosActivity.this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            AllvideosActivity.this.progressDialog.setCancelable(true);
            AllvideosActivity.this.progressDialog.show();
            // A Handler created on the main thread runs the refresh 3000 ms after the dialog
            // appears.
            new Handler().postDelayed(new DelayedRefreshRunnable(),  3000L);
        }

        class DelayedRefreshRunnable implements Runnable {
            @Override
            public void run() {
                try {
                    new RefreshDialogTask().execute();
                } catch (Exception e) {
                    Toast.makeText(AllvideosActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        private class RefreshDialogTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected ArrayList<VideoItem> doInBackground(final Void... urls) {
                return null;
            }

            @Override
            protected void onPostExecute(final ArrayList<VideoItem> result) {
                super.onPostExecute(result);
                // setVideoList runs only for a non-null result.
                if (result != null) {
                    AllvideosActivity.this.setVideoList(result);
                }
                // Dismisses the dialog last; it was created by the click that scheduled this task.
                AllvideosActivity.this.progressDialog.dismiss();
            }
        }
    }

}
