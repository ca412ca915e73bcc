/*
 * Rating prompt with no title bar. onCreate looks up the two buttons and the rating bar by raw id.
 * The later and now buttons get RateUsClickListener indexes 0 and 1, and the rating bar gets an
 * IndexedTouchListener with index 2. onDestroy clears the three fields before calling super.
 */
package com.jalrarel.indiandrivingcheatcodes;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import listeners.RateUsClickListener;

import touch.IndexedTouchListener;

public class RateUs extends AppCompatActivity {
   public static final int DEFAULT_RATING = 0;
   public Button rateNowButton;
   public Button rateLaterButton;
   public RatingBar ratingBar;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Must come before setContentView, or the platform throws.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      this.setContentView(2131492984);
      this.rateNowButton = (Button)this.findViewById(2131296648);
      this.rateLaterButton = (Button)this.findViewById(2131296509);
      TextView title = (TextView)this.findViewById(2131296645);
      this.ratingBar = (RatingBar)this.findViewById(2131296649);
      this.rateLaterButton.setOnClickListener(new RateUsClickListener(this, 0));
      this.rateNowButton.setOnClickListener(new RateUsClickListener(this, 1));
      this.ratingBar.setOnTouchListener(new IndexedTouchListener(this, 2));
   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onDestroy() {
      this.rateLaterButton = null;
      this.rateNowButton = null;
      this.ratingBar = null;
      super.onDestroy();
   }
}
