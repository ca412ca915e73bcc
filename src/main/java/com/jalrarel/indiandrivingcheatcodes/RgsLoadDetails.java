/*
 * Detail screen for one item from the starting Intent's name, code, plugins, image and youtube
 * extras. onCreate logs a screen view, sets up the toolbar with an up arrow and loads the
 * thumbnails through the shared image loader. The video frame and the plugins text each get an
 * RgsDetailsClickListener carrying the video id or the plugins value, with index 0 or 1. The title
 * and code text are set last. onResume adds two banners once for non-purchasers, and onDestroy
 * pauses, destroys and detaches them.
 */
package com.jalrarel.indiandrivingcheatcodes;

import ads.AdHelper;

import com.google.android.gms.ads.AdView;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.NetworkImageView;

import com.android.volley.toolbox.ImageLoader;

import androidx.core.view.ViewCompat;

import java.util.Objects;

import listeners.RgsDetailsClickListener;
import listeners.ToolbarInsetsListener;

import support.AppBarHelper;

public class RgsLoadDetails extends AppCompatActivity {
   public static final int DEFAULT_RGS = 0;
   public TextView titleView;
   public TextView codeView;
   public TextView pluginsView;
   public NetworkImageView thumbnail;
   public NetworkImageView youtubeThumbnail;
   public ImageLoader imageLoader;
   public AdView topAd;
   public AdView bottomAd;
   public FrameLayout topAdContainer;
   public FrameLayout bottomAdContainer;
   public FrameLayout youtubeContainer;

   /**
    * The loader is fetched once at construction, and onCreate does not fetch it again.
    */
   public RgsLoadDetails() {
      this.imageLoader = MyApp.instance.getImageLoader();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492986);

      // One try covers the whole setup, so an exception stops it where it happened and is only
      // logged.
      try {
         Intent intent = this.getIntent();
         String title = intent.getStringExtra("name");
         String code = intent.getStringExtra("code");
         String plugin = intent.getStringExtra("plugins");
         String thumb = intent.getStringExtra("image");
         String youtube = intent.getStringExtra("youtube");
         // A missing name extra gives the screen name null_RgsLoaddetails through Java's
         // null-to-text concatenation.
         String screenViewName = title + "_RgsLoaddetails";
         String selectLang = AppBarHelper.getSelectedLanguage(this);
         AppBarHelper.logScreenView(this.getApplicationContext(), screenViewName, selectLang);
         Toolbar toolbar = (Toolbar)this.findViewById(R.id.my_toolbar);
         this.setSupportActionBar(toolbar);

         try {
            if(Build.VERSION.SDK_INT >= 34) {
               AppBarHelper.setDecorFitsSystemWindows(this.getWindow(), false);
               View rootView = this.findViewById(R.id.inset);
               ToolbarInsetsListener listener = new ToolbarInsetsListener(toolbar, 6);
               ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         ActionBar actionBar = this.getSupportActionBar();
         Objects.requireNonNull(actionBar);
         actionBar.setTitle(this.getResources().getString(2131820636));
         actionBar = this.getSupportActionBar();
         actionBar.setDisplayHomeAsUpEnabled(true);
         this.titleView = (TextView)this.findViewById(R.id.name);
         this.codeView = (TextView)this.findViewById(R.id.code);
         this.thumbnail = (NetworkImageView)this.findViewById(R.id.imageView);
         this.pluginsView = (TextView)this.findViewById(R.id.plugins);
         this.youtubeThumbnail = (NetworkImageView)this.findViewById(2131296804);
         this.youtubeContainer = (FrameLayout)this.findViewById(2131296805);
         this.thumbnail.setDefaultImageResId(R.drawable.indianicon);
         // A missing image extra throws here, so the visibility, listeners, title and code below
         // are never set.
         Objects.requireNonNull(thumb);
         if(!thumb.isEmpty()) {
            this.thumbnail.setImageUrl(thumb, this.imageLoader);
         }

         this.youtubeThumbnail.setDefaultImageResId(R.drawable.indianicon);
         // The video thumbnail loads only when the video id is non-empty. The id sits between a
         // fixed prefix and suffix.
         if(youtube != null && !youtube.isEmpty()) {
            this.thumbnail.setImageUrl(thumb, this.imageLoader);
            this.youtubeThumbnail.setImageUrl("https://i.ytimg.com/vi/" + youtube + "/hqdefault.jpg", this.imageLoader);
         }

         // A null video id leaves the frame at its layout visibility, while an empty id hides it.
         if(youtube != null) {
            if(!youtube.isEmpty()) {
               this.youtubeContainer.setVisibility(View.VISIBLE);
            } else {
               this.youtubeContainer.setVisibility(View.GONE);
            }
         }

         // Both listeners are attached even when their value is null or empty.
         this.youtubeContainer.setOnClickListener(new RgsDetailsClickListener(this, youtube, 0));
         this.pluginsView.setOnClickListener(new RgsDetailsClickListener(this, plugin, 1));
         // Set after everything else, so any earlier exception leaves both views with their layout
         // text.
         this.titleView.setText(title);
         this.codeView.setText(code);
      } catch (Exception e) {
         Log.i("RgsDetails", "Exception " + e);
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      // Banners are created only for non-purchasers, so onDestroy must tolerate null fields, and
      // only on the first resume, so a return to the screen keeps the same two.
      if(AppBarHelper.isPurchased(this)) {
         Log.i("RgsDetails", "In App Purchased");
      } else if(this.topAd == null) {
         Log.i("RgsDetails", "No In App Purchased");
         this.topAdContainer = (FrameLayout)this.findViewById(R.id.ad);
         this.topAd = AdHelper.createBanner(this);
         this.topAdContainer.addView(this.topAd);
         AdHelper.loadBanner(this, this.topAdContainer, false);
         this.bottomAdContainer = (FrameLayout)this.findViewById(R.id.ad_view_container);
         this.bottomAd = AdHelper.createSecondBanner(this);
         this.bottomAdContainer.addView(this.bottomAd);
         AdHelper.loadBanner(this, this.bottomAdContainer, false);
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      if(item.getItemId() == android.R.id.home) {
         this.onBackPressed();
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      Log.i("RgsDetails", "onPause");
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      Log.i("RgsDetails", "onDestroy");
      this.titleView = null;
      this.codeView = null;
      this.imageLoader = null;
      this.thumbnail = null;
      if(this.topAd != null) {
         this.topAd.pause();
         this.topAd.destroy();
         this.topAd = null;
      }

      if(this.bottomAd != null) {
         this.bottomAd.pause();
         this.bottomAd.destroy();
         this.bottomAd = null;
      }

      if(this.topAdContainer != null) {
         // Takes the destroyed banners out of their frames.
         this.topAdContainer.removeAllViews();
         this.topAdContainer = null;
      }

      if(this.bottomAdContainer != null) {
         this.bottomAdContainer.removeAllViews();
         this.bottomAdContainer = null;
      }

   }
}
