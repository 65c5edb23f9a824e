/*
 * Login screen: restores the last accepted username and password from private preferences, checks
 * that both are filled in, and posts them to the login endpoint in AttemptLogin. The user_level of
 * the first "login" entry in the reply decides the next screen, and the credentials are saved for
 * next time only when that level can be read. When no level can be read, the server's message, or
 * a default, is returned to onPostExecute and shown as a toast.
 */
package com.alvirix.aplikasiojek;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {

	private static final String PREFRENCES_NAME = "myprefrences";

	// Progress Dialog
	private ProgressDialog pDialog;
	// JSON parser class
	JSONParser jsonParser = new JSONParser();

	// url to log in
	private static final String LOGIN_URL = "https://ride-app.example/login.php";

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MESSAGE = "message";

	private EditText etUsername;
	private EditText etPassword;
	private Button mSubmit;

	String dbuser, dbpass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Typeface myType = Typeface.createFromAsset(getAssets(), "Confetti Stream.ttf");
		Typeface myType2 = Typeface.createFromAsset(getAssets(), "terminatortwo.ttf");
		TextView myText = (TextView) findViewById(R.id.textView);
		TextView myText1 = (TextView) findViewById(R.id.textView2);
		TextView myText2 = (TextView) findViewById(R.id.textView3);
		myText.setTypeface(myType);
		myText1.setTypeface(myType2);
		myText2.setTypeface(myType2);
		etUsername = (EditText) findViewById(R.id.etusername);
		etPassword = (EditText) findViewById(R.id.etpassword);

		// Empty strings are the defaults, so on first run both fields start blank.
		SharedPreferences settings = getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE);
		String name = settings.getString("name", "");
		String password = settings.getString("pwd", "");
		
		etUsername.setText(name);
		etPassword.setText(password);
		mSubmit = (Button) findViewById(R.id.btnlogin);
		findViewById(R.id.btnregis).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, HalamanRegis.class));
			}
		});

		mSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Username is checked first, so with both fields empty only the username error is
				// set; input made only of whitespace counts as empty.
				if (!etUsername.getText().toString().trim().equals("")) {
					if (!etPassword.getText().toString().trim().equals("")) {
						dbuser = etUsername.getText().toString().trim();
						dbpass = etPassword.getText().toString().trim();
						
						// The trimmed values were copied into dbuser and dbpass before the task
						// starts, so clearing the fields below does not change the request.
						new AttemptLogin().execute();
					} else {
						etPassword.setError("Enter Your Password!!");
						etPassword.requestFocus();
					}
				} else {
					etUsername.setError("Enter Your Name!!");
					etUsername.requestFocus();

				}
				// Both fields are cleared after every click, including when validation failed and
				// an error was just set.
				etUsername.setText("");
				etPassword.setText("");

			}

		});

	}

	class AttemptLogin extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setMessage("Logging in..");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", dbuser));
			params.add(new BasicNameValuePair("password", dbpass));

			// Posting user data to script
			JSONObject json = jsonParser.makeHttpRequest(LOGIN_URL,
					"POST", params);
			Log.d("Respon", json.toString());

			try {
					// user level 1 opens the admin view, 0 the member view
					JSONArray pesanArray = json.getJSONArray("login");
					// Only the first element of the array is read. For
					// {"login":[{"user_level":0}]} the credentials are saved and HalamanMember
					// opens; a level other than 0 or 1 saves them but opens nothing.
					int userLevel=pesanArray.getJSONObject(0).getInt("user_level");
					// commit writes synchronously; this runs on the background thread, off the UI
					// thread.
					getSharedPreferences(PREFRENCES_NAME, MODE_PRIVATE).edit().putString("name", dbuser).putString("pwd", dbpass).commit();
					if(userLevel == 1){
						Intent lihat = new Intent(MainActivity.this,
								HalamanLihat.class);
						startActivity(lihat);
					}else if(userLevel == 0){
						Intent member = new Intent(MainActivity.this,
								HalamanMember.class);
						startActivity(member);
					}
		
			} catch (Exception e) {
				// no level came back: the server's message says why, when it sends one
				return json.optString(TAG_MESSAGE, "Login Gagal!");
			}

			// A null result tells onPostExecute that no toast is needed.
			return null;

		}

		/**
		 * Once the background process is done we need to Dismiss the progress
		 * dialog asap
		 * **/
		@Override
		protected void onPostExecute(String message) {
			pDialog.dismiss();
			
			// Only the failure path returns text: {"message":"X"} gives "X", and a reply without
			// "message" gives "Login Gagal!".
			if (message != null)
				Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();

		}

	}

}
