/*
 * Shows a list of members fetched from the server and opens the detail screen for the one tapped.
 * onCreate starts AmbilData at once, which POSTs an empty parameter list and turns each object of
 * the reply's "login" array into a map holding nama, alamat, longtitude, latitude and add_id. When
 * the task ends, the rows are bound to the list, with only nama and alamat shown. A row tap reads
 * the same listpp by position and forwards all five values to LihatListMember, so the adapter and
 * the click handler must keep using one list.
 */
package com.alvirix.aplikasiojek;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ListMember extends ListActivity {

	/**
	 * Rows for the list, one map per member keyed by the JSON field names; AmbilData replaces the
	 * whole list before the adapter is built.
	 */
	ArrayList<HashMap<String, String>> listpp;

	// Progress Dialog
	ProgressDialog pDialog;

	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();

	JSONArray wisata = null;
	private static final String url_cek = "https://ride-app.example/cek.php";
	/**
	 * Scratch fields overwritten for each row while parsing; after the loop they hold only the
	 * last member's values.
	 */
	String nama, alamat,longtitude,latitude;int addId;
	ImageButton back;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_cek);

			// Hashmap for ListView
			listpp = new ArrayList<HashMap<String, String>>();

			// Loading members in Background Thread
			new AmbilData().execute();

			// The back button returns to HalamanLihat and finishes this screen so it is not left
			// on the back stack.
			back=(ImageButton)findViewById(R.id.btnkmb);
		    back.setOnClickListener(new View.OnClickListener()
		     {   @Override
		         public void onClick(View arg0)
		          {
		             // Perpindahan Halaman Ke Layout 
		              Intent i=new Intent(ListMember.this,HalamanLihat.class);
		             startActivity(i);
		             finish();
		          }
	   });
			// Get listview
			ListView lv = getListView();

			// on selecting a single member
			// launching the member detail screen
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// Starting new intent
					Intent i = new Intent(getApplicationContext(),
							LihatListMember.class);
					// sending member details to next activity
					String nama = listpp.get(position).get("nama");
					String alamat = listpp.get(position).get("alamat");
					String longtitude = listpp.get(position).get("longtitude");
					String latitude = listpp.get(position).get("latitude");
					// The row map holds add_id as text written from getInt in AmbilData, so
					// parsing here always sees digits; the value goes into the bundle as text
					// again.
					int add_id = Integer.parseInt(listpp.get(position).get("add_id"));
					Bundle bundle = new Bundle();
					bundle.putString("nama", nama);
					bundle.putString("alamat", alamat);
					bundle.putString("longtitude", longtitude);
					bundle.putString("latitude", latitude);
					bundle.putString("add_id", add_id + "");
					i.putExtras(bundle);
					// starting new activity
					startActivity(i);
					finish();

				}
			});

		}

		
		/**
		 * Background Async Task to Load all members by making HTTP Request
		 * */
		public class AmbilData extends AsyncTask<String, String, String> {

			@Override
			protected void onPreExecute(){
				super.onPreExecute();
				
				// Showing progress dialog before loading all members
				pDialog = new ProgressDialog(ListMember.this);
				pDialog.setMessage("Loading Data...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			}

			@Override
			protected String doInBackground(String... args) {
				// Building Parameters
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// getting member list by making HTTP request
				JSONObject json = jsonParser.makeHttpRequest(url_cek, "POST", params);
				Log.d("Respon", json.toString());
					try {
						// A fresh list is assigned on the background thread; the UI only sees it
						// once onPostExecute builds the adapter from it.
						listpp = new ArrayList<HashMap<String, String>>();                           
			            JSONArray pesanArray = json.getJSONArray("login");
			    		for (int i = 0; i < pesanArray.length(); i++)
			    		{
			    			nama = pesanArray.getJSONObject(i).getString("nama");
			    			alamat = pesanArray.getJSONObject(i).getString("alamat");
			    			longtitude = pesanArray.getJSONObject(i).getString("longtitude");
			    			latitude = pesanArray.getJSONObject(i).getString("latitude");
			    			addId = pesanArray.getJSONObject(i).getInt("add_id");
			    			HashMap<String, String> map = new HashMap<String, String>();
			    			map.put("nama", nama);
			    			map.put("alamat", alamat);
			    			map.put("longtitude", longtitude);
			    			map.put("latitude", latitude);
			    			map.put("add_id", addId + "");
			    			listpp.add(map);
						} 		
			            }catch(Exception e){}
				return null;
			}

			@Override
			protected void onPostExecute(String result)
			{
			    // dismiss the dialog 
			    pDialog.dismiss();
			    // onPostExecute already runs on the UI thread, where runOnUiThread executes the
			    // Runnable at once.
			    runOnUiThread(new Runnable()
			    {
			        @Override
			        public void run()
			        {
			            // Only nama and alamat are mapped to the row views na and al; the other
			            // keys stay in the maps for the click handler.
			            ListAdapter adapter = new SimpleAdapter(
			            		ListMember.this, listpp,
			                    R.layout.listi_item, new String[] {"nama","alamat"  },
			                    new int[] { R.id.na, R.id.al});
			            setListAdapter(adapter);   
			        }
			    });

			}

	}
}
