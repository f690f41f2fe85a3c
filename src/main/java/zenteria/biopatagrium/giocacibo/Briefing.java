/*
 * Shows the end-of-game summary: it reads a result heading, its colour and the final score from
 * the launching intent's extras, which Planisphere fills after the fifth question, and renders
 * them. Three buttons then open the project web page in a browser, restart the game from the
 * launcher activity, or show a closing message and end the game's activities.
 */
package zenteria.biopatagrium.giocacibo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Briefing extends AppCompatActivity {

    int punteggio;
    int scoretitlecolor;
    String scoretitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_briefing);

        // Without extras the three fields keep their defaults, so the heading text is null, its
        // colour is 0 and the score line reads 0/5.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            scoretitle = extras.getString("scoretitle");
            scoretitlecolor = extras.getInt("scoretitlecolor");
            punteggio = extras.getInt("punteggio"); }

        setTitle(getResources().getString(R.string.briefing));

        TextView title = findViewById(R.id.title);
        title.setTextColor(scoretitlecolor);
        title.setText(scoretitle);

        TextView score = findViewById(R.id.score);
        // The denominator is fixed at 5, matching the five questions Planisphere asks; with
        // punteggio 3 the line reads the total-score label followed by 3/5.
        score.setText(getResources().getString(R.string.total_score)+" "+punteggio+"/5");

        Button visit_biopatagrium_website2 = findViewById(R.id.visit_biopatagrium_website2);
        visit_biopatagrium_website2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = "http://project.example/game";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        });

        Button play_again = findViewById(R.id.play_again);
        play_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart the app from its launcher activity
                Intent i = getBaseContext().getPackageManager().
                        getLaunchIntentForPackage( getBaseContext().getPackageName() );
                // With CLEAR_TOP, if the launcher activity is still in this task, the activities
                // above it are finished and it returns to the front instead of a new copy stacking
                // on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        Button exit = findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getBaseContext(), getResources().getString(R.string.finished2), Toast.LENGTH_LONG).show();
                // Close every activity of the game in this task, so the app exits.
                ActivityCompat.finishAffinity(Briefing.this);
            }
        });

    }

}
