/*
 * Main menu screen. onCreate applies the saved language to the app resources, then inflates the
 * layout. allocateMemory looks up the buttons and banner, and the toolbar is set up. On the first
 * launch the language picker opens, and every button is bound to a DashboardClickListener with its
 * own index. openAfterLoading keeps a click count for users who have not rated: it either opens
 * RateUs or shows a toast and posts a ValueRunnable one second later. onResume moves the banner
 * back into its frame unless the purchase flag is set, and that same flag picks the options menu.
 * Pressing BACK twice opens Exit.
 */
package com.jalrarel.indiandrivingcheatcodes;

import ads.AdHelper;

import com.google.android.gms.ads.AdView;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import prefs.PreferenceHelper;

import androidx.core.view.ViewCompat;

import java.util.Locale;
import java.util.Objects;

import listeners.DashboardClickListener;
import listeners.ToolbarInsetsListener;

import support.AppBarHelper;

import tasks.IndexedRunnable;
import tasks.ValueRunnable;

public class Dashboard extends AppCompatActivity {
   public static final int DEFAULT_CODE = 0;
   /**
    * Set by the first BACK press. While it is true, the next BACK press starts Exit instead of
    * showing the toast again. onDestroy clears it.
    */
   public boolean exitPending = false;
   public Button ruleButton;
   public Button cheatButton;
   public Button vehicleButton;
   public Button languageButton;
   public Button modsButton;
   public Button rgsButton;
   public Button homeButton;
   public Button signalButton;
   public Button roadButton;
   public Button parkingButton;
   public Button accidentButton;
   public Button rateButton;
   /**
    * Created once in allocateMemory and moved back into the ad frame on each resume for
    * non-purchasers. onResume calls resume on it, so it must be non-null by then.
    */
   public AdView adView;
   /**
    * onCreate uses it to read the IsFirstTimeLaunch flag, and its editor writes that flag back.
    */
   public PreferenceHelper preferenceHelper;
   /**
    * Built from the saved language code and put into the resource configuration before
    * setContentView, so the layout inflates with that language's strings.
    */
   public Locale locale = null;

   /**
    * Once the user has rated, each call shows the toast and posts ValueRunnable with index 5 and
    * the category to the main looper one second later. Before rating, each call below the limit
    * first adds one to the click count. For example, a count of 9 becomes 10 and the content still
    * loads, but the next call sees 10 and opens RateUs instead. Any exception is logged and
    * swallowed.
    */
   public final void openAfterLoading(String category) {
      try {
         if(!AppBarHelper.isRated(this)) {
            // Once the counter reaches 10, the rating screen is shown instead
            if(AppBarHelper.getClickCount(this) == 10) {
               if(!AppBarHelper.isRated(this)) {
                  Intent errorIntent = new Intent(this, RateUs.class);
                  this.startActivity(errorIntent);
               }

               // Returns without incrementing, so the count stays at 10 and each later call opens
               // RateUs again for as long as the rated flag stays unset.
               return;
            }

            AppBarHelper.increaseClickCount(this);
            Toast.makeText(this, "Loading..", Toast.LENGTH_SHORT).show();
            (new Handler(Looper.getMainLooper())).postDelayed(new ValueRunnable(this, 5, category), 1000L);
         } else {
            Toast.makeText(this, "Loading..", Toast.LENGTH_SHORT).show();
            (new Handler(Looper.getMainLooper())).postDelayed(new ValueRunnable(this, 5, category), 1000L);
         }
      } catch (Exception e) {
         Log.i("MainActivity", "Exception " + e);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String selectLang = AppBarHelper.getSelectedLanguage(this);

      // A null language code makes the Locale constructor throw. The catch logs it and the screen
      // keeps the device locale.
      try {
         this.locale = new Locale(selectLang);
         Resources res = this.getResources();
         DisplayMetrics dm = res.getDisplayMetrics();
         Configuration conf = res.getConfiguration();
         conf.locale = this.locale;
         res.updateConfiguration(conf, dm);
      } catch (Exception e) {
         Log.i("MainActivity", "Exception " + e);
      }

      // Must run after the locale update and before allocateMemory, which looks up views in this
      // layout.
      this.setContentView(2131492901);
      String language = AppBarHelper.getSelectedLanguage(this);
      AppBarHelper.logScreenView(this.getApplicationContext(), "Dashboard", language);
      // Fills the button fields and adView, so it has to precede the listener setup at the end of
      // onCreate and the first onResume.
      this.allocateMemory();
      Toolbar toolbar = (Toolbar)this.findViewById(R.id.my_toolbar);
      this.setSupportActionBar(toolbar);

      try {
         // Only on API 34 and up does the window stop fitting the system bars. The root view's
         // insets then go to a ToolbarInsetsListener built for the toolbar with index 2.
         if(Build.VERSION.SDK_INT >= 34) {
            AppBarHelper.setDecorFitsSystemWindows(this.getWindow(), false);
            View rootView = this.findViewById(R.id.inset);
            ToolbarInsetsListener listener = new ToolbarInsetsListener(toolbar, 2);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      ActionBar actionBar = this.getSupportActionBar();
      // Throws if the layout gave no action bar, which aborts onCreate before the buttons get
      // listeners.
      Objects.requireNonNull(actionBar);
      // Read after the locale update, so the title follows the chosen language.
      actionBar.setTitle(this.getResources().getString(2131820574));
      this.preferenceHelper = new PreferenceHelper(this, 28);
      // The key defaults to true when absent, so only the first launch opens Langauges. The flag
      // is written false before the start, so a failed start is not retried on later launches.
      if(this.preferenceHelper.preferences.getBoolean("IsFirstTimeLaunch", true)) {
         try {
            SharedPreferences.Editor editor = this.preferenceHelper.editor;
            editor.putBoolean("IsFirstTimeLaunch", false);
            editor.apply();
            Intent intent = new Intent(this.getApplicationContext(), Langauges.class);
            this.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            Log.d("MainActivity", "Langsettings ActivityNotFoundException" + e);
         }
      }

      // The listener indexes 0 to 11 are each used once, one per button, so the listener can tell
      // which button was pressed.
      this.homeButton.setOnClickListener(new DashboardClickListener(this, 7));
      this.ruleButton.setOnClickListener(new DashboardClickListener(this, 8));
      this.cheatButton.setOnClickListener(new DashboardClickListener(this, 9));
      this.vehicleButton.setOnClickListener(new DashboardClickListener(this, 10));
      this.modsButton.setOnClickListener(new DashboardClickListener(this, 11));
      this.languageButton.setOnClickListener(new DashboardClickListener(this, 0));
      this.signalButton.setOnClickListener(new DashboardClickListener(this, 1));
      this.roadButton.setOnClickListener(new DashboardClickListener(this, 2));
      this.parkingButton.setOnClickListener(new DashboardClickListener(this, 3));
      this.rgsButton.setOnClickListener(new DashboardClickListener(this, 4));
      this.accidentButton.setOnClickListener(new DashboardClickListener(this, 5));
      this.rateButton.setOnClickListener(new DashboardClickListener(this, 6));
   }

   /**
    * Looks up the twelve buttons by raw resource id and creates the banner without attaching it to
    * any frame.
    */
   private void allocateMemory() {
      this.homeButton = (Button)this.findViewById(2131296651);
      this.ruleButton = (Button)this.findViewById(2131296364);
      this.cheatButton = (Button)this.findViewById(2131296351);
      this.languageButton = (Button)this.findViewById(2131296784);
      this.modsButton = (Button)this.findViewById(2131296632);
      this.vehicleButton = (Button)this.findViewById(2131296335);
      this.signalButton = (Button)this.findViewById(2131296633);
      this.roadButton = (Button)this.findViewById(2131296549);
      this.parkingButton = (Button)this.findViewById(2131296360);
      this.rgsButton = (Button)this.findViewById(2131296659);
      this.accidentButton = (Button)this.findViewById(2131296372);
      this.rateButton = (Button)this.findViewById(2131296644);
      this.adView = AdHelper.createBanner(this);
   }

   @Override
   public final void onResume() {
      // Runs for every user, including those with the purchase flag, whose banner is never
      // attached.
      this.adView.resume();
      if(AppBarHelper.isPurchased(this)) {
         Log.i("MainActivity", "In App Purchased");
      } else {
         Log.i("MainActivity", "No In App Purchased");

         try {
            FrameLayout layout = (FrameLayout)this.findViewById(R.id.ad);
            // Taken off first, since a banner added on an earlier resume is still attached.
            layout.removeView(this.adView);
            layout.addView(this.adView);
            AdHelper.loadBanner(this, layout, false);
         } catch (Exception e) {
            Log.i("MainActivity", "Exception " + e);
         }
      }

      super.onResume();
   }

   @Override
   public final void onPause() {
      this.adView.pause();
      super.onPause();
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      MenuInflater inflater;
      // The menu resource depends on the purchase flag at the moment the menu is created, and
      // returning true shows it.
      if(!AppBarHelper.isPurchased(this)) {
         inflater = this.getMenuInflater();
         inflater.inflate(R.menu.option_menu, menu);
      } else {
         inflater = this.getMenuInflater();
         inflater.inflate(R.menu.option_menu_purchased, menu);
      }

      return true;
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      this.ruleButton = null;
      this.cheatButton = null;
      this.vehicleButton = null;
      this.languageButton = null;
      this.modsButton = null;
      this.rgsButton = null;
      this.homeButton = null;
      this.preferenceHelper = null;
      this.locale = null;
      this.exitPending = false;
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         // On the second press, Exit starts without a history entry and true consumes the key. If
         // starting it throws, the code falls through and arms the flag and toast again.
         if(this.exitPending) {
            try {
               Intent intent = new Intent(this.getApplicationContext(), Exit.class);
               intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
               this.startActivity(intent);
               return true;
            } catch (ActivityNotFoundException | NullPointerException e) {
               Log.i("MainActivity", "Exception " + e);
            }
         }

         this.exitPending = true;
         Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
         (new Handler()).postDelayed(new IndexedRunnable(this, 17), 3000L);
         return true;
      } else {
         // Keys other than BACK are reported as not handled.
         return false;
      }
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();
      // Without the purchase flag both the language item and the in-app item are handled. With the
      // flag, only the language item is.
      if(!AppBarHelper.isPurchased(this)) {
         if(id == R.id.langauge_change) {
            try {
               AppBarHelper.openActivity(this, Langauges.class);
            } catch (Exception e) {
               Log.i("MainActivity", "Exception " + e);
            }
         } else if(id == R.id.others_in_app) {
            try {
               AppBarHelper.openActivity(this, AdFree.class);
            } catch (Exception e) {
               Log.i("MainActivity", "Exception " + e);
            }
         }
      } else if(id == R.id.langauge_change) {
         try {
            AppBarHelper.openActivity(this, Langauges.class);
         } catch (Exception e) {
            Log.i("MainActivity", "Exception " + e);
         }
      }

      // The base class is called even after an item was handled, so its result is what gets
      // returned.
      return super.onOptionsItemSelected(item);
   }
}
