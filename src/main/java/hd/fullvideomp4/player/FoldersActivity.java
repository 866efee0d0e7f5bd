/*
 * Shows the device's videos grouped by folder and opens a folder's video list on tap.
 * LoadFoldersTask fetches the videos off the main thread once storage access is granted.
 * setFolders then groups them by folder path into the static folders and videos lists and rebuilds
 * the adapter that the search box filters. If the activity was started with a VIEW intent,
 * setFolders also resolves the intent data to a file path and opens the player. A swipe or the
 * refresh button reloads through the same setFolders path, and the resume button is shown only
 * while the "RESUME" preferences hold a position other than -1.
 */
package hd.fullvideomp4.player;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import hd.fullvideomp4.player.activities.VideoListActivity;
import hd.fullvideomp4.player.utils.PlayerActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import unnamed.AdRequestData;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.FolderAdapter;
import unnamed.FolderItem;
import unnamed.FoldersMenuListener;
import unnamed.Interstitial;
import unnamed.ItemSpacingDecoration;
import unnamed.ResumeClickListener;
import unnamed.VideoItem;
import unnamed.VideoStore;

public class FoldersActivity extends AppCompatActivity implements FolderAdapter.ItemClickListener {
    
    public Interstitial adHelper;
    
    /**
     * Static, so both lists outlive this activity instance; setFolders replaces both on every load
     * or refresh.
     */
    public static ArrayList<FolderItem> folders;
    public static ArrayList<VideoItem> videos;

    public RecyclerView recyclerView;
    public FloatingActionButton resumeFab;
    public EditText searchEditText;

    /**
     * Adapter position of the last tapped folder, sent on to the folder list screen as its
     * "position" extra.
     */
    public int clickedPosition;
    /**
     * Saved position read from the "RESUME" preferences; -1 means nothing is saved and hides the
     * resume button.
     */
    public int resumePosition;
    
    public FolderAdapter adapter;

    public AdView adView;

    public ImageView refreshButton;
    public ImageView searchButton;
    public ImageView menuButton;
    public ImageView closeSearchButton;
    public ImageView clearSearchButton;
    public SwipeRefreshLayout swipeRefreshLayout;

    public RelativeLayout searchLayout;
    public RelativeLayout toolbarLayout;
    /**
     * Created by each refresh-button press and dismissed by RefreshFoldersTask when its load
     * finishes.
     */
    public ProgressDialog progressDialog;

    public RelativeLayout emptyView;
    public CharSequence title;

    @Override
    @SuppressLint({"RestrictedApi", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folders);

        adHelper = new Interstitial(this);
        adHelper.setAdUnitId(getString(R.string.ad_interstitial_id));
        AdRequestData interstitialRequest = new AdRequestData.Builder().build();
        adHelper.manager.loadAd(interstitialRequest.details);

        adView = findViewById(R.id.adViewBottom);
        adView.loadAd(new AdRequestData.Builder().build());

        emptyView = findViewById(R.id.emptyStateLayout);

        getSharedPreferences("MoviePref", MODE_PRIVATE);

        menuButton = findViewById(R.id.menuHome);
        TextView toolbarTitleText = findViewById(R.id.title);
        refreshButton = findViewById(R.id.refreshFolder);
        searchButton = findViewById(R.id.searchFolder);
        recyclerView = findViewById(R.id.recyclerView);
        clearSearchButton = findViewById(R.id.clearSearch);
        ImageView toolbarIcon = findViewById(2131231000);
        closeSearchButton = findViewById(R.id.closeSearch);
        searchEditText = findViewById(R.id.searchEditText);
        searchLayout = findViewById(R.id.searchInclude);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        toolbarLayout = findViewById(R.id.toolbarInclude);

        // One span per row, with FolderSpanLookup giving every item that one span, yields a single
        // full-width column, so the grid lays folders out as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(FoldersActivity.this, 1);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new ItemSpacingDecoration(5));

        layoutManager.setSpanSizeLookup(new FolderSpanLookup());

        menuButton.setOnClickListener(new MenuClickListener());

        CharSequence toolbarTitle = getTitle();

        resumeFab = findViewById(R.id.resume_float_button);

        SharedPreferences pref = getSharedPreferences("RESUME", MODE_PRIVATE);
        // With no stored value the default -1 applies, which hides the button below.
        resumePosition = pref.getInt("position", -1);

        Log.v("RESUMEPOS::","onCreate POS : "+String.valueOf(resumePosition));

        // Only hiding happens here; onResume runs after onCreate and reapplies both the visible
        // and hidden states from the same preference.
        if (resumePosition == -1) {
            resumeFab.setVisibility(View.GONE);
        }

        resumeFab.setOnClickListener(new ResumeClickListener(this));


        title = toolbarTitle;

        closeSearchButton.setOnClickListener(new SearchCloseListener());

        clearSearchButton.setOnClickListener(new ClearSearchListener());

        searchButton.setOnClickListener(new SearchOpenListener());

        refreshButton.setOnClickListener(new RefreshClickListener());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener());

        try {

            // Below Android 6.0 storage permissions are granted at install, so the else branch
            // loads straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Without storage access, the permissions are requested with code 2909, and
                // onRequestPermissionsResult loads once they are granted.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        new LoadFoldersTask().execute();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 2909);
                }

                // Attached before any load finishes; until setFolders creates the adapter,
                // getAdapter returns null and typed text is ignored.
                searchEditText.addTextChangedListener(new SearchTextWatcher());

            } else {

                try {
                    new LoadFoldersTask().execute();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                }

                searchEditText.addTextChangedListener(new SearchTextWatcher());

            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 2909, the one used in onCreate, is handled, and just the first result,
        // the write permission, decides whether the load starts.
        switch (requestCode) {

            case 2909: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    Log.e("Permission", "Granted");

                    try {
                        new LoadFoldersTask().execute();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Log.e("Permission", "Denied");
                    Toast.makeText(getApplicationContext(), "The app was not allowed to read or write to your storage." +
                            " Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();

                }
                return;
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onResume() {
        super.onResume();
        // Read again each time the screen returns to the front, so the button matches whatever
        // position is stored at that moment.
        SharedPreferences pref = getSharedPreferences("RESUME", MODE_PRIVATE);
        resumePosition = pref.getInt("position", -1);

        Log.v("RESUMEPOS::","onResume POS : "+String.valueOf(resumePosition));

        if (resumePosition != -1) {
            resumeFab.setVisibility(View.VISIBLE);
        } else {
            resumeFab.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Kept in the field as well as shown in the support action bar.
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }

    class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showPopupMenu(v);
        }
    }

    class SearchCloseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Hiding the search bar leaves its text in place, so a filter already applied stays in
            // effect.
            searchLayout.setVisibility(View.GONE);
            toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    class ClearSearchListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Setting empty text fires SearchTextWatcher, which then filters with an empty query.
            searchEditText.setText("");
        }
    }

    class SearchOpenListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            toolbarLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        }
    }

    class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The spinner covers the wait plus the reload; it is cancelable, so the user can
            // dismiss it early, and RefreshFoldersTask dismisses it when the load ends.
            progressDialog = new ProgressDialog(FoldersActivity.this);
            progressDialog.setMessage("Refreshing...");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(true);
            progressDialog.show();
            Handler handler = new Handler();
            // The Handler is bound to the main thread's looper here, so after 3000 ms the task is
            // started from the main thread, as AsyncTask requires.
            handler.postDelayed(new DelayedRefreshRunnable(), 3000);
        }

        class DelayedRefreshRunnable implements Runnable {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                try {
                    new RefreshFoldersTask().execute();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onRefresh() {
            try {
                new LoadFoldersTask().execute();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
            // Runs right after execute returns, not when the load ends, because execute only
            // starts the task.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Null until the first load builds the adapter; each change refilters with the
                // whole current text, not just the typed characters.
                if (getAdapter(FoldersActivity.this) != null) {
                    getAdapter(FoldersActivity.this).getFilter().filter(s);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }


        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    class FolderSpanLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }

    //Load Folders
    private class LoadFoldersTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<VideoItem> doInBackground(Void... params) {
            // Runs on a worker thread; the result is handed to onPostExecute on the main thread,
            // where setFolders can touch views.
            return VideoStore.getVideos(FoldersActivity.this);
        }

        @Override
        protected void onPostExecute(ArrayList<VideoItem> videos) {
            setFolders(videos);
            // folders was just rebuilt by setFolders, so an empty video list gives an empty
            // folders list and shows the empty-state view.
            if (folders.size() != 0) {
                getEmptyView(FoldersActivity.this).setVisibility(View.GONE);
            } else {
                getEmptyView(FoldersActivity.this).setVisibility(View.VISIBLE);
            }
            super.onPostExecute(videos);
        }
    }

    private class RefreshFoldersTask extends AsyncTask<Void, Void, ArrayList<VideoItem>> {
        @Override
        protected void onPreExecute() {
            try {
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        protected ArrayList<VideoItem> doInBackground(Void... params) {
            return VideoStore.getVideos(FoldersActivity.this);
        }

        @Override
        protected void onPostExecute(ArrayList<VideoItem> videos) {
            // Unlike LoadFoldersTask, this path leaves the empty-state view as it was.
            setFolders(videos);
            super.onPostExecute(videos);
            try {
                // This is the dialog created by the refresh-button press that scheduled this task.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Groups videos by folder path, keeping folders in the order their first video appears: videos
     * in /a, /b, /a give [/a with 2 videos, /b with 1]. Must run on the main thread after onCreate
     * has set recyclerView, since it replaces the adapter and may start the player.
     */
    public final void setFolders(ArrayList<VideoItem> videos) {
        FoldersActivity.videos = videos;
        folders = new ArrayList<>();
        for (VideoItem model : FoldersActivity.videos) {
            FolderItem folder = new FolderItem();
            // The probe carries only the path, so grouping depends on how FolderItem equality
            // compares it; contains followed by indexOf scans the list twice per video.
            folder.path = model.folderPath;
            if (folders.contains(folder)) {
                int index = folders.indexOf(folder);
                FolderItem f = folders.get(index);
                // Covers a folder whose videos list was never created; folders built in the else
                // branch always have one.
                if (f.videos == null)
                    f.videos = new ArrayList<>();
                f.videos.add(model);
            } else {
                try {
                    folder = new FolderItem();
                    folder.name = model.folderName;
                    folder.path = model.folderPath;
                    folder.videos = new ArrayList<>();
                    folder.videos.add(model);
                    folders.add(folder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A fresh adapter replaces the old one on every call, so an earlier search filter is not
        // carried over.
        adapter = new FolderAdapter(FoldersActivity.this, folders, FoldersActivity.this);
        recyclerView.setAdapter(adapter);
        // Folder taps come back to onItemClick on this activity.
        adapter.clickListener = this;
        try {
            // Stays null unless the intent is a VIEW with usable data, and null skips the player
            // launch. This block runs on every load and refresh, so the same VIEW intent is
            // handled again each time.
            java.lang.String have_path = null;
            if (getIntent().getAction() != null && getIntent().getAction().equals(android.content.Intent.ACTION_VIEW)) {
                if (getIntent().getData() != null && getIntent().getData().getScheme() != null && getIntent().getData().getScheme().equals("content")) {
                    //Media Store
                    if (getIntent().getData().getHost().equals("media") || getIntent().getData().getHost().equals("mms")) {
                        try {
                            // Reads the file path column of the first row; an empty cursor leaves
                            // have_path null.
                            android.database.Cursor _cursor = getContentResolver().query(getIntent().getData(), new java.lang.String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null);
                            if (_cursor != null) {
                                int column_index = _cursor.getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
                                have_path = (_cursor.moveToFirst() ? _cursor.getString(column_index) : null);
                                try {
                                    _cursor.close();
                                } catch (java.lang.Exception e) {
                                    //ignored
                                }
                            }
                        } catch (java.lang.Exception e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    //K-9
                    else if (getIntent().getData().getHost().equals("com.fsck.k9.attachmentprovider") || getIntent().getData().getHost().equals("gmail-ls")) {
                        try {
                            // For these two hosts only the display name is read, and the content
                            // is copied into the shared Downloads folder; the path of that copy is
                            // then used as the file path.
                            android.database.Cursor _cursor = getContentResolver().query(getIntent().getData(), new java.lang.String[]{android.provider.MediaStore.Images.Media.DISPLAY_NAME}, null, null, null);
                            if (_cursor != null) {
                                java.lang.String displayName;
                                try {
                                    _cursor.moveToFirst();
                                    displayName = _cursor.getString(_cursor.getColumnIndex(android.provider.MediaStore.Images.Media.DISPLAY_NAME));
                                } finally {
                                    _cursor.close();
                                }
                                // Keep only the file name so the copy stays inside the download folder
                                if (displayName != null) {
                                    displayName = new java.io.File(displayName).getName();
                                }
                                try (java.io.InputStream inputStream = getContentResolver().openInputStream(getIntent().getData());
                                     java.io.FileOutputStream outputStream = new java.io.FileOutputStream(android.os.Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + displayName)) {
                                    // Copies in 1024-byte chunks until read returns -1 at end of
                                    // stream; try-with-resources closes both streams even if the
                                    // copy fails.
                                    byte[] buffer = new byte[0x400];
                                    while (true) {
                                        int s = inputStream.read(buffer);
                                        if (s < 0)
                                            break;
                                        outputStream.write(buffer, 0, s);
                                    }
                                }
                                have_path = android.os.Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + displayName;
                            }
                        } catch (java.lang.Exception e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // For any other content host the URI's own path is used as is.
                        have_path = getIntent().getData().getPath();
                    }
                } else if (getIntent().getDataString() != null) {
                    have_path = getIntent().getDataString();
                    // Non-content data such as a file URI uses the whole data string, URL-decoded
                    // only when it holds no '/': "%2Fstorage%2Fa.mp4" becomes "/storage/a.mp4".
                    if (!have_path.contains("/")) {
                        try {
                            have_path = java.net.URLDecoder.decode(have_path, "UTF-8");
                        } catch (java.io.UnsupportedEncodingException e) {
                            // ignored
                        }
                    }
                }
            }
            if (have_path != null) {

                VideoItem requestedFile = null;
                for (VideoItem file : videos) {
                    // Stored paths are percent-encoded like a file URI string, keeping '/' and the
                    // listed punctuation, so they can be compared with the raw intent data.
                    // Example: "/storage/My Video.mp4" becomes "/storage/My%20Video.mp4". Paths
                    // read from a content provider are plain, so they are compared as they are.
                    java.lang.String path = android.net.Uri.encode(file.path, "@#&=*+-_.,:!?()/~\'%").replace("{", "%7b").replace("}", "%7d");
                    if (path.equalsIgnoreCase(have_path.replace("file:///storage", "/storage").replace("file://storage", "/storage").replace("file:/storage", "/storage")) || file.path.equals(have_path)) {
                        requestedFile = file;
                        break;
                    }

                }
                // A scanned file opens in list mode with its index in the static videos list, the
                // list this loop searched. Any other path opens in single mode and passes the
                // resolved path itself.
                if (requestedFile != null) {
                    int filePos = videos.indexOf(requestedFile);
                    Intent intent = new Intent(this, PlayerActivity.class);
                    intent.setAction("video_list");
                    intent.putExtra("position", filePos);
                    startActivity(intent);
                } else {
                    //launch single mode

                    Intent intent = new Intent(this, PlayerActivity.class);
                    intent.setAction("video_single");
                    intent.putExtra("url", have_path);
                    startActivity(intent);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, FolderItem folder, int position) {
        // position is whatever the adapter reports for the tapped row.
        clickedPosition = position;
        Intent intent = new Intent(FoldersActivity.this, VideoListActivity.class);
        intent.putExtra("position", clickedPosition);
        startActivity(intent);
        // The list screen is started first; the interstitial shows only if its load has already
        // completed, and nothing waits for it otherwise.
        if (adHelper.isLoaded()) {
            adHelper.manager.show();
        }
    }

    public void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        // Force the popup to show item icons via its internal helper
        try {
            // Looks up the PopupMenu field named "mPopup" and calls setForceShowIcon(true) on it
            // by reflection. If the field or method is absent, the exception is printed and the
            // menu still shows, just without icons.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    // Class.forName on the object's own class name resolves the same class that
                    // getClass() returns.
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
        // Item clicks are handled by FoldersMenuListener, which is given this activity.
        popup.setOnMenuItemClickListener(new FoldersMenuListener(this));
        popup.show();
    }

    /**
     * These static accessors let other classes reach this activity's state when given an instance.
     */
    public static FolderAdapter getAdapter(FoldersActivity activity) {
        return activity.adapter;
    }

    public static RelativeLayout getEmptyView(FoldersActivity activity) {
        return activity.emptyView;
    }

    public static int getResumePosition(FoldersActivity activity) { return activity.resumePosition; }

    /**
     * Same as calling setFolders directly, including the adapter rebuild and the VIEW-intent
     * handling.
     */
    public static void showFolders(FoldersActivity activity, ArrayList<VideoItem> videos) {
        activity.setFolders(videos);
    }

}
