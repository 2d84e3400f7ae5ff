package vn.lanvetra.english.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import vn.lanvetra.english.R;
import vn.lanvetra.english.activity.parrent.MyAppCompatActivity;
import vn.lanvetra.english.mics.Util;

/**
 * Activity shown as a dialog when there is no connection. Its retry button returns result 8 once
 * the network is back; without it the dialog stays.
 */
public class InternetDialog extends MyAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_internet);
        setFinishOnTouchOutside(false);
        findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isNetworkAvailable(InternetDialog.this)) {
                    setResult(8);
                    finish();
                } else {
                    Toast.makeText(InternetDialog.this, getString(R.string.network_fail), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
