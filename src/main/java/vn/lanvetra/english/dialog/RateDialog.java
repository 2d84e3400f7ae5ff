/*
 * Shows a rating prompt as an activity with two buttons. Accept stores rate status 3 through
 * RateShared, sets result code 10, finishes, and opens the app's store page from a market: URI.
 * Later sets the same result code and finishes without touching the stored status.
 */
package vn.lanvetra.english.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import vn.lanvetra.english.R;
import vn.lanvetra.english.preferences.RateShared;

public class RateDialog extends AppCompatActivity {
    TextView btnLater;
    TextView btnAccept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        btnLater = findViewById(R.id.btn_to_later);
        btnAccept = findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is written before the activity closes, so it is saved even if no app
                // can open the store link.
                RateShared.ins(getBaseContext()).setStatusRate(3);
                // Both buttons return result code 10, so the caller cannot tell accept from later
                // by the code alone.
                setResult(10);
                finish();
                //Open play store
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=vn.lanvetra.english"));
                // finish only schedules the close, so starting the store activity afterwards still
                // works. If no installed app handles the market: scheme, startActivity throws
                // ActivityNotFoundException.
                startActivity(intent);
            }
        });
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(10);
                finish();
            }
        });
    }
}
