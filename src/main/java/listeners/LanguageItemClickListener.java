/*
 * Handles a tap in the language list. It stores the chosen name on the screen, shows a toast and
 * applies the matching language code. It then restarts the Dashboard in a fresh task so that every
 * screen is rebuilt with the new resources.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrarel.indiandrivingcheatcodes.Dashboard;
import com.jalrarel.indiandrivingcheatcodes.Langauges;
import com.jalrarel.indiandrivingcheatcodes.R;

/**
 * A tap on a language saves its code and opens the Dashboard anew, in that language.
 */
public class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    private final Langauges langauges;

    public LanguageItemClickListener(Langauges langauges) {
        this.langauges = langauges;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // languages and the language_codes resource array must have the same order and length,
        // since one position indexes both.
        langauges.selectedLanguage = langauges.languages[position];
        langauges.showSelectedToast(langauges.selectedLanguage);
        // The list shows names; the code at the same position is what Locale takes.
        langauges.applyLanguage(langauges.getResources().getStringArray(R.array.language_codes)[position]);
        Intent intent = new Intent(langauges, Dashboard.class);
        // Clearing the task removes the screens already built in the old language.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        langauges.startActivity(intent);
        langauges.finish();
    }
}
