/*
 * Registers an account. It checks that the username and password are not blank, then posts them to
 * the register endpoint in a background task. The click handler stores the entered text in dbuser
 * and dbpass before starting Register. doInBackground reads those values and records "SUKSES" or
 * "GAGAL" in hasiltxt. onPostExecute then either shows a failure toast or opens HalamanMember.
 */
package com.alvirix.aplikasiojek;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HalamanRegis extends Activity {

    EditText User;
    EditText Pass;
    EditText Telp;
    Button Registrasi;
    JSONParser jsonParser = new JSONParser();
    String dbuser, dbpass, hasiltxt;
    ProgressDialog pDialog;
    private static final String url_register = ConstantValue.REGISTER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.halaman_registrasi);

        User = (EditText) findViewById(R.id.etregisuser);
        Pass = (EditText) findViewById(R.id.etregispass);
        Registrasi = (Button) findViewById(R.id.btndaftar);

        Registrasi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The blank check uses trimmed text, but the untrimmed text is what gets sent, so
                // "  bob " passes the check and is posted with its spaces.
                if (User.getText().toString().trim().length() > 0 && Pass.getText().toString().trim().length() > 0) {
                    dbuser = User.getText().toString();
                    dbpass = Pass.getText().toString();

                    if (dbpass.equals(dbpass)) {
                        new Register().execute();
                    } else {
                        Toast.makeText(getApplicationContext(), "Password Tidak Sesuai", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Data belum lengkap....", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    class Register extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(HalamanRegis.this);
            pDialog.setMessage("Register..");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The server receives the credentials under the keys "user" and "pass".
            params.add(new BasicNameValuePair("user", dbuser));
            params.add(new BasicNameValuePair("pass", dbpass));

            JSONObject json = jsonParser.makeHttpRequest(url_register, "POST", params);
            Log.d("Respon", json.toString());
            try {
                // Only "sukses" equal to 1 counts as success. Any other value, or an exception
                // while reading it, gives "GAGAL".
                if (json.getInt("sukses") == 1) {
                    hasiltxt = "SUKSES";
                } else {
                    hasiltxt = "GAGAL";
                }

            } catch (Exception e) {
                hasiltxt = "GAGAL";
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            // On success no toast is shown and finish is not called, so this screen stays in the
            // back stack under HalamanMember.
            if (hasiltxt.equals("GAGAL")) {
                Toast.makeText(getApplicationContext(), "Registrasi Gagal!", Toast.LENGTH_LONG).show();
                return;
            }
            Intent i = new Intent(HalamanRegis.this, HalamanMember.class);
            startActivity(i);

        }

    }

}
