/*
 * Shows the outcome of one quiz answer from strings passed as intent extras: a screen title, a
 * heading, an HTML description rendered in a WebView, an image key and a web address. The
 * Wikipedia button opens that address in a browser, and the forward button finishes the screen,
 * returning to whatever lies beneath it.
 */
package zenteria.biopatagrium.giocacibo;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Response extends AppCompatActivity {

    String titleactivity;
    String title;
    String descr;
    String image;
    String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_response);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            titleactivity = extras.getString("titleactivity");
            title = extras.getString("title");
            descr = extras.getString("descr");
            image = extras.getString("image");
            link = extras.getString("link");
        }

        setTitle(titleactivity);

        TextView responseTitle = findViewById(R.id.responseTitle);
        responseTitle.setText(title);

        ImageView imageView = findViewById(R.id.imageView);
        // The key selects one bundled drawable; a key outside the five listed leaves the layout's
        // own image in place.
        if (image.equals("pomodoro")) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.pomodoro)); }
        else if (image.equals("riso")) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.riso)); }
        else if (image.equals("pera")) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.pera)); }
        else if (image.equals("olio_di_palma")) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.oliodipalma)); }
        else if (image.equals("obesita")) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.usa)); }

        // descr comes from a string resource and is wrapped in a minimal page, so markup in it is
        // rendered rather than shown as literal text.
        String html = "<html><body>"+descr+"</body></html>";
        String mime = "text/html";
        String encoding = "utf-8";
        WebView myWebView = findViewById(R.id.webView);
        // With null base and history URLs the page is loaded as in-memory data, decoded as UTF-8.
        myWebView.loadDataWithBaseURL(null, html, mime, encoding,null);
        // A transparent background lets the layout's background show behind the text.
        myWebView.setBackgroundColor(Color.TRANSPARENT);

        Button wikipedia = findViewById(R.id.wikipedia);
        wikipedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        });

        Button goforward = findViewById(R.id.goforward);
        goforward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing removes this screen from the stack; after the final answer that
                // reveals Briefing, otherwise the map showing the next question.
                finish();
            }
        });

    }

}
