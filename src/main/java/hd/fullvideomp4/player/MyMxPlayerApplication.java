/*
 * Process-wide setup: MultiDex is installed first, then onCreate builds the user agent and passes
 * the app ID to AdsInitializer. One disk cache, one download manager and its tracker are created
 * lazily under the app's storage folder. The HTTP and cached source factories built here share
 * that cache. initActionQueue creates the manager and tracker together, so both getters return a
 * matched pair.
 */
package hd.fullvideomp4.player;

import android.app.Application;
import android.content.Context;

import java.io.File;

import unnamed.AdsInitializer;
import unnamed.CachedStreamSourceFactory;
import unnamed.DefaultStreamSourceFactory;
import androidx.multidex.MultiDex;
import unnamed.DiskMediaCache;
import unnamed.DownloadManager;
import unnamed.DownloadTracker;
import unnamed.DownloaderHelper;
import unnamed.FileStreamSourceFactory;
import unnamed.HttpStreamSource;
import unnamed.HttpStreamSourceFactory;
import unnamed.MediaCache;
import unnamed.NoEvictionPolicy;
import unnamed.StreamSource;
import unnamed.UserAgents;

public class MyMxPlayerApplication extends Application {

  public String userAgent;
  public File storageDir;

  public MediaCache downloadCache;
  public DownloadManager actionQueue;
  public DownloadTracker trackedActions;

  @Override
  public void attachBaseContext(Context base) {
    // Runs before onCreate, so MultiDex is installed before any other startup code here.
    super.attachBaseContext(base);
    MultiDex.install(base);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // userAgent is passed to every HttpStreamSourceFactory and is null until this line runs.
    userAgent = UserAgents.build(this, getString(R.string.appKey));
    AdsInitializer.initialize(this, getString(R.string.appID));
  }

  public boolean isTestMode() {
    return false;
  }

  public HttpStreamSource.Factory createHttpDataSourceFactory() {
    return new HttpStreamSourceFactory(userAgent);
  }

  public StreamSource.Factory createDataSourceFactory() {
    return buildDataSourceFactory(new DefaultStreamSourceFactory(this, createHttpDataSourceFactory()),
      getDownloadCache());
  }

  /**
   * synchronized so that concurrent first calls create only one DiskMediaCache, stored in
   * "downloads" under getStorageDir.
   */
  public final synchronized MediaCache getDownloadCache() {
    if (downloadCache == null) {
      File downloadContentDirectory = new File(getStorageDir(), "downloads");
      downloadCache = new DiskMediaCache(downloadContentDirectory, new NoEvictionPolicy());
    }
    return downloadCache;
  }

  /**
   * Prefers the app's external files folder; getExternalFilesDir returns null when shared storage
   * is unavailable, and internal storage is used then. The choice is cached for the life of the
   * process.
   */
  public final File getStorageDir() {
    if (storageDir == null) {
      storageDir = getExternalFilesDir(null);
      if (storageDir == null) {
        storageDir = getFilesDir();
      }
    }
    return storageDir;
  }

  public DownloadManager getActionQueue() {
    initActionQueue();
    return actionQueue;
  }

  public DownloadTracker getTrackedActions() {
    initActionQueue();
    return trackedActions;
  }

  /**
   * Builds the manager first and registers the tracker as its listener; their state files live in
   * "actions" and "tracked_actions" under the storage folder.
   */
  public final synchronized void initActionQueue() {
    if (actionQueue == null) {
      DownloaderHelper actionQueueCreator = new DownloaderHelper(getDownloadCache(), createHttpDataSourceFactory());
      actionQueue = new DownloadManager(actionQueueCreator, 2, 5, new File(getStorageDir(), "actions"));
      trackedActions = new DownloadTracker(this, createDataSourceFactory(),
        new File(getStorageDir(), "tracked_actions"));
      actionQueue.addListener(trackedActions);
    }
  }

  public static CachedStreamSourceFactory buildDataSourceFactory(DefaultStreamSourceFactory upstreamFactory,
                                                MediaCache cache) {
    return new CachedStreamSourceFactory(cache, upstreamFactory, new FileStreamSourceFactory(),
      2);
  }
}
