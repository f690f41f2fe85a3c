/*
 * Serves as the entry screen: it reads the player's name from a text field and, when the play
 * button is pressed, either shows an error dialog for an empty name or starts Planisphere with the
 * name as an extra. An options menu in the action bar offers an about item that opens Info.
 */
package zenteria.biopatagrium.giocacibo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Welcome extends AppCompatActivity {

    /**
     * Overwritten with the field's text on each press of the play button.
     */
    String player_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        final EditText player_name_control = findViewById(R.id.player_name);

        Button clickButton = findViewById(R.id.lets_play);
            // Binding a ClickListener to our Button
            clickButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            player_name = player_name_control.getText().toString();
                            // Only the exact empty string is rejected; a name made only of spaces
                            // passes and is sent on as typed.
                            if (player_name.equals("")) {
                                Log.e("NOME GIOCATORE", "Nessun nome inserito");
                                // The dialog takes Welcome.this rather than the listener as its
                                // context, because an AlertDialog needs an activity window; its
                                // neutral button only logs before the dialog closes.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                new AlertDialog.Builder(Welcome.this) .setTitle(getResources().getString(R.string.name_error1)) .setMessage(getResources().getString(R.string.name_error2)) .setNeutralButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Log.i("NOME GIOCATORE", "Premuto 'OK' nella finestra di dialogo di errore");
                                    } } ) .setIcon(R.mipmap.ic_launcher) .show();
                                    } });
                            }
                            else {
                                Log.i("NOME GIOCATORE", "Nome inserito");
                                // The name travels under the player_name key, which Planisphere
                                // reads in its onCreate.
                                Intent planisphere = new Intent(getBaseContext(), Planisphere.class);
                                planisphere.putExtra("player_name", player_name);
                                startActivity(planisphere); }
                        }
            }
            );

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.welcome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Only about_app has an action; every item, handled or not, is reported as consumed by
            // the return true below.
            case R.id.about_app:
                Intent info = new Intent(getBaseContext(), Info.class);
                startActivity(info);
                break;
            default:
                break;
        }

        return true;
    }

}
