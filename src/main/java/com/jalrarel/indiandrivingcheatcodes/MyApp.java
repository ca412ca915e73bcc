/*
 * Application subclass that publishes itself in a static field so helpers can reach the app
 * context. It creates the Volley request queue lazily and builds an image loader on it with a
 * small in-memory bitmap cache. It also watches the whole process's lifecycle and, on each
 * foreground start, preloads an interstitial unless the ad-free flag is set.
 */
package com.jalrarel.indiandrivingcheatcodes;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdHelper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import support.AppBarHelper;

/**
 * The application: holds the one request queue and image loader of the app and, each time the app comes to the
 * foreground, preloads the interstitial that the screens show on BACK for non-purchasers.
 */
public class MyApp extends Application implements LifecycleObserver {
    /**
     * Null until onCreate runs; CustomAdapters and LoadTask read it to get the queue and loader.
     */
    public static MyApp instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ProcessLifecycleOwner reports ON_START once when the first activity starts after the app
        // was in the background, not per screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** The app's one request queue, which the lists and the image loader share. */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Created on first use, and the same queue is returned on every later call.
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            RequestQueue queue = getRequestQueue();
            // LruCache counts entries here because sizeOf is not overridden, so at most 20 bitmaps
            // are kept, whatever their size.
            LruCache<String, Bitmap> cache = new LruCache<>(20);
            imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Reads the InAppPrefs flag each time, so a purchase made in this session stops later
        // preloads.
        if (!AppBarHelper.isPurchased(this)) {
            AdHelper.preloadAd(this, getString(R.string.interstitital_ad_unit_id));
        }
    }
}
