/*
 * Runs a five-question quiz on a world map: each continent view is a click target whose listener
 * compares its fixed question number with current_question and calls scelta_corretta or
 * scelta_sbagliata. Both end in colora_step, which paints the progress square for the current
 * question green or dark red, opens Response with that question's explanation, image and Wikipedia
 * page, and shows the next question in the title. The fields current_question and score are shared
 * by all listeners; after the fifth answer colora_step also picks a result band from score and
 * starts Briefing.
 */
package zenteria.biopatagrium.giocacibo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class Planisphere extends AppCompatActivity {

    /**
     * Filled from the player_name extra; when there are no extras or the name is empty, a fixed
     * default name is shown instead.
     */
    String player_name = "";
    /**
     * One-based index of the question being answered; colora_step reads it and only then
     * increments it, so it runs 1 to 5 during play and ends at 6.
     */
    int current_question = 1;
    /**
     * Count of correct answers, raised only by scelta_corretta; since no continent matches a
     * question number above 5, it ranges from 0 to 5.
     */
    int score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_planisphere);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        float width = metrics.widthPixels;
        float height = metrics.heightPixels;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            player_name = extras.getString("player_name"); }

        if (player_name.equals("")) {
            player_name = "Sconosciuto"; }
        
        TextView player_name_ui = findViewById(R.id.playerName);
        player_name_ui.setText(getBaseContext().getString(R.string.player).toUpperCase()+": "+player_name.toUpperCase());

        setTitle(getResources().getString(R.string.question1));

        // Oceania matches no question number, so a click on it always counts as wrong; the same
        // holds for Groenlandia below.
        View oceania = findViewById(R.id.Oceania);
        oceania.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("CONTINENTE CLICCATO", "Oceania");
                scelta_sbagliata();
            }
        });

        View asia = findViewById(R.id.Asia);
        asia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("CONTINENTE CLICCATO", "Asia");
                // Each continent answers exactly one question: South America 1, Asia 2, Europe 3,
                // Africa 4, North America 5. A click on it during any other question counts as
                // wrong.
                if (current_question == 2) {
                    scelta_corretta();
                } else {
                    scelta_sbagliata(); }
            }
        });
        
        View europa = findViewById(R.id.Europa);
        europa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("CONTINENTE CLICCATO", "Europa");
                if (current_question == 3) {
                    scelta_corretta();
                } else {
                    scelta_sbagliata(); }
            }
        });
        
        View africa = findViewById(R.id.Africa);
        africa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("CONTINENTE CLICCATO", "Africa");
                if (current_question == 4) {
                    scelta_corretta();
                } else {
                    scelta_sbagliata(); }
            }
        });
        
        View sudAmerica = findViewById(R.id.sudAmerica);
        sudAmerica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("CONTINENTE CLICCATO", "Sud America");
                if (current_question == 1) {
                    scelta_corretta();
                } else {
                    scelta_sbagliata(); }
            }
        });
        
        View nordAmerica = findViewById(R.id.nordAmerica);
        nordAmerica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("CONTINENTE CLICCATO", "Nord America");
                if (current_question == 5) {
                    scelta_corretta();
                } else {
                    scelta_sbagliata();}
            }
        });

        View groenlandia = findViewById(R.id.Groenlandia);
        groenlandia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("CONTINENTE CLICCATO", "Groenlandia");
                scelta_sbagliata();
            }
        });

    }

    /**
     * Packs the five strings into extras under the keys Response reads back in its onCreate, then
     * starts it on top of the map.
     */
    public void response_activity(String titleactivity, String title, String descr, String image, String link) {
        Intent response = new Intent(getBaseContext(), Response.class);
        response.putExtra("titleactivity", titleactivity);
        response.putExtra("title", title);
        response.putExtra("descr", descr);
        response.putExtra("image", image);
        response.putExtra("link", link);
        startActivity(response);
    }

    public void colora_step(boolean status) {

        int color;
        String titleactivity;
        String title;

        // Example: a correct click on question 2 gives a dark green step2 square, the correct
        // titles, the response2 text with the riso image, and the question3 title.
        if (status) {
            //status true = scelta corretta
            color = Color.rgb(0, 100, 0);
            titleactivity = getResources().getString(R.string.correct);
            title = getResources().getString(R.string.correct2)+"!";
        } else {
            //falso = scelta sbagliata
            color = Color.rgb(139, 0, 0);
            titleactivity = getResources().getString(R.string.wrong);
            title = getResources().getString(R.string.wrong2)+" :(";
        }

        // Only the branch for current_question runs; once it has passed 5 no branch matches, so
        // later clicks change no view and only increment the counter.
        if (current_question == 1) {
            View step1 = findViewById(R.id.step1);
            step1.setBackgroundColor(color);
            response_activity(titleactivity, title, getResources().getString(R.string.response1), "pomodoro", "https://it.wikipedia.org/wiki/Solanum_lycopersicum");
            setTitle(getResources().getString(R.string.question2));
        }
        else if (current_question == 2) {
            View step2 = findViewById(R.id.step2);
            step2.setBackgroundColor(color);
            response_activity(titleactivity, title, getResources().getString(R.string.response2), "riso", "https://it.wikipedia.org/wiki/Oryza_sativa");
            setTitle(getResources().getString(R.string.question3));
        }
        else if (current_question == 3) {
            View step3 = findViewById(R.id.step3);
            step3.setBackgroundColor(color);
            response_activity(titleactivity, title, getResources().getString(R.string.response3), "pera", "https://it.wikipedia.org/wiki/Pera");
            setTitle(getResources().getString(R.string.question4));
        }
        else if (current_question == 4) {
            View step4 = findViewById(R.id.step4);
            step4.setBackgroundColor(color);
            response_activity(titleactivity, title, getResources().getString(R.string.response4), "olio_di_palma", "https://it.wikipedia.org/wiki/Olio_di_palma");
            setTitle(getResources().getString(R.string.question5));
        }
        else if (current_question == 5) {
            View step5 = findViewById(R.id.step5);
            step5.setBackgroundColor(color);
            setTitle(getResources().getString(R.string.finished));

            // These defaults, empty heading text in black, cover a score outside 0 to 5.
            String scoretitle = "";
            int scoretitlecolor = Color.rgb(0, 0, 0);

            // Score bands: 0 dark red, 1 or 2 orange, 3 or 4 a lighter green, 5 the same dark
            // green as a correct answer; a score of 4 therefore picks score3_4 with rgb(43, 165,
            // 0).
            if (score == 0) {
                scoretitle = getResources().getString(R.string.score0);
                scoretitlecolor = Color.rgb(139, 0, 0); }
            else if (score == 1 || score == 2) {
                scoretitle = getResources().getString(R.string.score1_2);
                scoretitlecolor = Color.rgb(255, 165, 0);
            } else if (score == 3 || score == 4) {
                scoretitle = getResources().getString(R.string.score3_4);
                scoretitlecolor = Color.rgb(43, 165, 0);
            } else if (score == 5) {
                scoretitle = getResources().getString(R.string.score5);
                scoretitlecolor = Color.rgb(0, 100, 0);
            }

            // Briefing is started before the last Response, so Response lands on top of it, and
            // leaving Response reveals Briefing rather than the map.
            Intent briefing = new Intent(getBaseContext(), Briefing.class);
            briefing.putExtra("scoretitle", scoretitle);
            briefing.putExtra("scoretitlecolor", scoretitlecolor);
            briefing.putExtra("punteggio", score);
            startActivity(briefing);

            response_activity(titleactivity, title, getResources().getString(R.string.response5), "obesita", "https://it.wikipedia.org/wiki/Obesit%C3%A0");
            
        }

        // Incremented after the branch because each branch must see the number of the question
        // just answered.
        current_question++;
    }

    public void scelta_corretta() {
        // Score must rise before colora_step, because on question 5 colora_step reads score to
        // pick the result band; the other order would leave out a correct final answer.
        score++;
        colora_step(true);
    }

    public void scelta_sbagliata() {
        colora_step(false);
    }

}
