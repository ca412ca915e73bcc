/*
 * Detail screen for one mod. onCreate reads the name, plugins, image and youtube extras from the
 * starting Intent and logs a screen view. It sets up the toolbar with an up arrow and fills the
 * title and two NetworkImageViews through the shared image loader. The play button and the video
 * frame each get a ModsDetailsClickListener carrying the plugins value or the video id, with index
 * 0 or 1. onResume adds two banners once for non-purchasers, and onDestroy pauses, destroys and
 * detaches them.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.NetworkImageView;

import com.android.volley.toolbox.ImageLoader;

import androidx.core.view.ViewCompat;

import java.util.Objects;

import listeners.ModsDetailsClickListener;
import listeners.ToolbarInsetsListener;

import support.AppBarHelper;

public class ModsDetails extends AppCompatActivity {
   public static final int DEFAULT_MODE = 0;
   public TextView titleView;
   public Button playButton;
   public ImageLoader imageLoader;
   public NetworkImageView thumbnail;
   public NetworkImageView youtubeThumbnail;
   public AdView topAd;
   public AdView bottomAd;
   public FrameLayout topAdContainer;
   public FrameLayout bottomAdContainer;
   public FrameLayout youtubeContainer;

   /**
    * Takes the loader from MyApp.instance at construction, and onCreate asks again if this
    * returned null.
    */
   public ModsDetails() {
      this.imageLoader = MyApp.instance.getImageLoader();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492942);

      // Everything below sits in one try, so an exception stops filling the screen at that point
      // and is only logged.
      try {
         if(this.imageLoader == null) {
            this.imageLoader = MyApp.instance.getImageLoader();
         }

         Intent intent = this.getIntent();
         String title = intent.getStringExtra("name");
         String plugins = intent.getStringExtra("plugins");
         String thumb = intent.getStringExtra("image");
         String youtube = intent.getStringExtra("youtube");
         // A missing name extra gives the screen name null_Mdetails, because Java concatenation
         // turns null into the text null.
         String screenViewName = title + "_Mdetails";
         String selectLang = AppBarHelper.getSelectedLanguage(this);
         AppBarHelper.logScreenView(this.getApplicationContext(), screenViewName, selectLang);
         Toolbar toolbar = (Toolbar)this.findViewById(R.id.my_toolbar);
         this.setSupportActionBar(toolbar);

         try {
            if(Build.VERSION.SDK_INT >= 34) {
               AppBarHelper.setDecorFitsSystemWindows(this.getWindow(), false);
               View rootView = this.findViewById(R.id.inset);
               ToolbarInsetsListener listener = new ToolbarInsetsListener(toolbar, 3);
               ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         ActionBar actionBar = this.getSupportActionBar();
         Objects.requireNonNull(actionBar);
         actionBar.setTitle(this.getResources().getString(2131820637));
         actionBar = this.getSupportActionBar();
         actionBar.setDisplayHomeAsUpEnabled(true);
         this.playButton = (Button)this.findViewById(2131296391);
         this.titleView = (TextView)this.findViewById(R.id.name);
         this.thumbnail = (NetworkImageView)this.findViewById(R.id.imageView);
         this.youtubeThumbnail = (NetworkImageView)this.findViewById(2131296804);
         this.youtubeContainer = (FrameLayout)this.findViewById(2131296805);
         this.thumbnail.setDefaultImageResId(R.drawable.indianicon);
         // A missing image extra throws here, so the title, listeners and video frame below are
         // never set.
         Objects.requireNonNull(thumb);
         if(!thumb.isEmpty()) {
            this.thumbnail.setImageUrl(thumb, this.imageLoader);
         }

         this.youtubeThumbnail.setDefaultImageResId(R.drawable.indianicon);
         // The video thumbnail is loaded only when the video id is non-empty. Its URL puts the
         // video id between a fixed prefix and suffix.
         if(youtube != null && !youtube.isEmpty()) {
            this.thumbnail.setImageUrl(thumb, this.imageLoader);
            this.youtubeThumbnail.setImageUrl("https://i.ytimg.com/vi/" + youtube + "/hqdefault.jpg", this.imageLoader);
         }

         this.titleView.setText(title);
         this.playButton.setOnClickListener(new ModsDetailsClickListener(this, plugins, 0));
         // A null video id leaves the frame at its layout visibility, while an empty id hides it.
         if(youtube != null) {
            if(!youtube.isEmpty()) {
               this.youtubeContainer.setVisibility(View.VISIBLE);
            } else {
               this.youtubeContainer.setVisibility(View.GONE);
            }
         }

         // Attached even when the video id is null or empty.
         this.youtubeContainer.setOnClickListener(new ModsDetailsClickListener(this, youtube, 1));
      } catch (Exception e) {
         Log.i("ModsDetails", "Exception " + e);
      }

   }

   @Override
   public final void onResume() {
      // Both banners are created and attached only for non-purchasers, so the fields stay null for
      // purchasers, and only on the first resume, so a return to the screen keeps the same two.
      super.onResume();
      if(AppBarHelper.isPurchased(this)) {
         Log.i("ModsDetails", "In App Purchased");
      } else if(this.topAd == null) {
         Log.i("ModsDetails", "No In App Purchased");
         this.topAdContainer = (FrameLayout)this.findViewById(R.id.ad);
         this.topAd = AdHelper.createBanner(this);
         this.topAdContainer.addView(this.topAd);
         AdHelper.loadBanner(this, this.topAdContainer, false);
         // Only this screen also preloads an ad with a fixed unit id, between setting up the two
         // banners.
         AdHelper.preloadAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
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
      Log.i("ModsDetails", "onPause");
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      Log.i("ModsDetails", "onDestroy");
      this.titleView = null;
      this.playButton = null;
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
