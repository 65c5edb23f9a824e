/*
 * Loads every record from the cek endpoint in a background task and lists each one by name and
 * address. Tapping a row sends that row's fields to UpdateAdmin. listpp is the shared state:
 * doInBackground replaces it, and the adapter and the row click handler read it afterwards on the
 * UI thread.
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

public class CekAdmin extends ListActivity {	
	
	/**
	 * Scratch values reused for each parsed row; only the copies put into each map are kept.
	 */
	String nama,alamat,longtitude,latitude;
	int addId;
	ArrayList<HashMap<String, String>> listpp;
	JSONArray wisata = null;
	JSONParser jsonParser = new JSONParser(); 
	ProgressDialog pDialog;
	ImageButton back;
	private static final String url_cek = ConstantValue.CEK;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cek);
								
		// Starts out empty. doInBackground then replaces it with a fresh list.
		listpp = new ArrayList<HashMap<String, String>>();	
		new AmbilData().execute();

		back = (ImageButton) findViewById(R.id.btnkmb);
		back.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(CekAdmin.this, HalamanMember.class);	
				startActivity(i);
				finish();
			}
		});	
		
		ListView lv = getListView();	

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				Intent i = new Intent(getApplicationContext(), UpdateAdmin.class);	

				// position indexes listpp directly. This works because the adapter is built from
				// the same list, in the same order.
				String nama = listpp.get(position).get("nama");
				String alamat = listpp.get(position).get("alamat");
				String longtitude = listpp.get(position).get("longtitude");
				String latitude = listpp.get(position).get("latitude");
				// add_id is kept in the map as a string, parsed to an int, then turned back into a
				// string for the extras. UpdateAdmin therefore receives a string such as "7".
				int add_id = Integer.parseInt(listpp.get(position).get("add_id"));

				Bundle b = new Bundle();                   
				b.putString("nama", nama);
				b.putString("alamat", alamat);
				b.putString("longtitude", longtitude);
				b.putString("latitude", latitude);
				b.putString("add_id", add_id+"");
				i.putExtras(b);
				startActivity(i);
				// finish takes this list out of the back stack, so leaving UpdateAdmin does not
				// return here.
				finish();
			}
		});		
		
	}	
	
	
	public class AmbilData extends AsyncTask<String, String, String> 
	{	
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(CekAdmin.this);
			pDialog.setMessage("Loading Data...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}	 
		
		protected String doInBackground(String... arg0) 
		{	
			// No parameters are added, so the POST body is empty.
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			JSONObject json = jsonParser.makeHttpRequest(url_cek, "POST", params);			
			Log.d("Respon", json.toString());

			try
			{
				// A fresh list on each fetch means that running the fetch again does not append
				// duplicate rows.
				listpp = new ArrayList<HashMap<String, String>>();	
				// Records arrive under the key "login". Each one needs nama, alamat, longtitude,
				// latitude and an integer add_id.
				JSONArray pesanArray = json.getJSONArray("login");
				
				// Any parse error ends the loop silently. Rows parsed before the error stay in
				// listpp and are shown; rows after it are dropped.
				for (int i = 0; i < pesanArray.length(); i++) 
				{
					nama = pesanArray.getJSONObject(i).getString("nama");
					alamat = pesanArray.getJSONObject(i).getString("alamat");					
					longtitude= pesanArray.getJSONObject(i).getString("longtitude");
					latitude = pesanArray.getJSONObject(i).getString("latitude");					
					addId = pesanArray.getJSONObject(i).getInt("add_id");
						
					HashMap<String, String> map = new HashMap<String, String>();	
					
					map.put("nama", nama);
					map.put("alamat", alamat);
					map.put("longtitude", longtitude);
					map.put("latitude", latitude);					
					map.put("add_id", addId+"");
					
					listpp.add(map);
				}
			}catch (Exception e) {}
 			return null;
		}	
		
		protected void onPostExecute(String file_url) 
		{
			pDialog.dismiss();
			runOnUiThread(new Runnable() 
			{
				public void run() 
				{
					// Only nama and alamat are displayed. The coordinates and add_id stay in each
					// map for the row click handler.
					ListAdapter adapter = new SimpleAdapter(CekAdmin.this, listpp,	R.layout.listi_item, 
					new String[] {"nama", "alamat"}, 
					new int[] { R.id.na, R.id.al}); 
					
					setListAdapter(adapter);
				}
			});		
		}  		
	}	
}
