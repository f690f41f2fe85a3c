/*
 * Shows the about screen: it prints the installed version code, offers two buttons that open
 * external web pages in a browser and log each opened address, and closes itself when the action
 * bar's up arrow is pressed.
 */
package zenteria.biopatagrium.giocacibo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Info extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Any failure while reading the package info is only logged, leaving the version text as
        // the layout defines it.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView appVersion = findViewById(R.id.appVersion);
            // versionCode is the integer build number, not the human-readable version name.
            appVersion.setText(getBaseContext().getString(R.string.version)+" "+pInfo.versionCode);
        } catch (Exception e) {
            Log.e("ERRORE GRAVE", "Impossibile ottenere la versione dell'app"); }

        Button visit_biopatagrium_website = findViewById(R.id.visit_biopatagrium_website);
        visit_biopatagrium_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = "http://project.example/game";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
                Log.i("LINK APERTO", link);
            }
        });

        Button visit_developer_website = findViewById(R.id.visit_developer_website);
        visit_developer_website.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = "http://developer.example/";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
                Log.i("LINK APERTO", link);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home; finishing returns to
            // whichever screen started this one, which in this program is Welcome through its
            // menu.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
