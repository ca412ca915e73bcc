/*
 * Language picker. onCreate fills a ListView from the languages string array and attaches a
 * LanguageItemClickListener. applyLanguage saves the chosen code under selectedlang in the
 * languageSettingPrefName file and switches the resource configuration to that locale.
 * showSelectedToast confirms the choice.
 */
package com.jalrarel.indiandrivingcheatcodes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Locale;

import listeners.LanguageItemClickListener;

public class Langauges extends Activity {
   public static final int DEFAULT_SELECTION = 0;
   public ListView languageList;
   public String[] languages;
   public String selectedLanguage = null;
   public Locale locale;

   public final void showSelectedToast(String language) {
      Toast.makeText(this.getApplicationContext(), "You have selected " + language, Toast.LENGTH_SHORT).show();
   }

   /**
    * The code is saved with apply, which writes in the background. Only resources loaded after the
    * configuration update below use the new locale.
    */
   public final void applyLanguage(String language) {
      SharedPreferences.Editor editor = this.getSharedPreferences("languageSettingPrefName", MODE_PRIVATE).edit();
      editor.putString("selectedlang", language);
      editor.apply();
      this.locale = new Locale(language);
      Resources res = this.getResources();
      DisplayMetrics dm = res.getDisplayMetrics();
      Configuration conf = res.getConfiguration();
      conf.locale = this.locale;
      res.updateConfiguration(conf, dm);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Has to come before setContentView, or the platform throws.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      this.setContentView(2131492920);
      this.getSharedPreferences("languageSettingPrefName", MODE_PRIVATE);
      this.languages = this.getResources().getStringArray(R.array.languages);
      this.languageList = (ListView)this.findViewById(2131296467);
      // Each language string becomes one row, in the order of the string array.
      ArrayAdapter adapter = new ArrayAdapter(this, 2131492921, this.languages);
      this.languageList.setAdapter(adapter);
      this.languageList.setOnItemClickListener(new LanguageItemClickListener(this));
   }

   @Override
   public final void onDestroy() {
      this.locale = null;
      this.languageList = null;
      this.selectedLanguage = null;
      this.languages = null;
      super.onDestroy();
   }
}
