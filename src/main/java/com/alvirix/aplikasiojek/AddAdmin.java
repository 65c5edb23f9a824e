/*
 * Lets the user pick a point on a map and saves a record with a name, an address and the picked
 * coordinates to the server. Each map tap writes the tapped longitude and latitude into their text
 * fields and moves a single marker there. The save button copies all four fields into string
 * fields and then starts the Insert task. Insert posts those strings in the background and puts
 * the outcome into hasiltxt. onPostExecute reads hasiltxt and either stays on the form or moves on
 * to HalamanMember.
 */
package com.alvirix.aplikasiojek;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AddAdmin extends FragmentActivity{
	
	EditText nama,alamat,longtitude,latitude;
	ProgressDialog pDialog;	
	JSONParser jsonParser = new JSONParser();
	/**
	 * Initial camera target and the position of the fixed marker that is shown before any tap.
	 */
	static final LatLng ojekCenter = new LatLng(0.5139625, 101.3711348);
    GoogleMap googleMap;   
    /**
     * The str fields are written on the UI thread before the task starts and are read by
     * doInBackground. hasiltxt carries the result from doInBackground to onPostExecute.
     */
    String strnama,stralamat,strlongi,strlati,hasiltxt;
    ImageButton simpan;
    private static String url_add_ojek = ConstantValue.ADDOJEK;
    
    public Intent i; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_add);
		
		nama = (EditText) findViewById(R.id.nama);
		alamat = (EditText) findViewById(R.id.alamat);
		longtitude = (EditText) findViewById(R.id.longitude);
		latitude = (EditText) findViewById(R.id.latitude);
		
		simpan = (ImageButton) findViewById(R.id.btnsave);
		
		SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_tekan);
    	googleMap = supportMapFragment.getMap();
        // This fixed marker is removed on the first tap, because the tap listener clears the map.
        googleMap.addMarker(new MarkerOptions().position(ojekCenter).title("Service Finder").snippet("Here !")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.lokasi)));
		// Jumps straight to zoom 15, then animates out to zoom 10 over 2000 ms.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ojekCenter, 15));
		googleMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);	
	
		googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() 
		{			
			@Override
			public void onMapClick(LatLng point) {
				MarkerOptions markerPin = new MarkerOptions();
				markerPin.position(point);				
				markerPin.title(point.latitude +" : " + point.longitude);
				
				// The fields get longitude and latitude separately, while the marker title puts
				// latitude first. For example, a tap at latitude 0.5 and longitude 101.3 gives the
				// title "0.5 : 101.3".
				longtitude.setText(String.valueOf(point.longitude));
				latitude.setText(String.valueOf(point.latitude));	
				
				// Clearing before adding keeps at most one marker, the latest tap. The map
				// settings below are applied again on every tap.
				googleMap.clear();
				googleMap.setMyLocationEnabled(true);
				googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
				googleMap.getUiSettings().setZoomControlsEnabled(true);
				googleMap.getUiSettings().setCompassEnabled(true);
				googleMap.getUiSettings().setMyLocationButtonEnabled(true);
				googleMap.getUiSettings().setAllGesturesEnabled(true);
				googleMap.setTrafficEnabled(true);
				
				googleMap.animateCamera(CameraUpdateFactory.newLatLng(point));
				googleMap.addMarker(markerPin);			
				
			}
			
		});
	
		simpan.setOnClickListener(new View.OnClickListener() 
		{
			
		@Override
		public void onClick(View v) {
			
			// Reading the views here, on the UI thread, means the background task only ever
			// touches plain strings.
			strnama = nama.getText().toString();
			stralamat = alamat.getText().toString();
			strlongi= longtitude.getText().toString();
			strlati = latitude.getText().toString();
			
			// onPreExecute shows a dialog that can't be cancelled, and it stays up until
			// onPostExecute dismisses it.
			new Insert().execute();
			}
		});

	}
	
	
	class Insert extends AsyncTask<String,String,String> {
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(AddAdmin.this);
			pDialog.setMessage("Save...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
						
				// The keys, including the spelling "longtitude", are the field names sent in the
				// POST body.
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("nama", strnama));
				params.add(new BasicNameValuePair("alamat", stralamat));
				params.add(new BasicNameValuePair("longtitude", strlongi));
				params.add(new BasicNameValuePair("latitude", strlati));
				
				JSONObject json = jsonParser.makeHttpRequest(url_add_ojek, "POST", params);				
				Log.d("Respon", json.toString());
				try {
					// Only a "sukses" value of exactly 1 counts as success. Any other value, or a
					// missing key that makes getInt throw, gives "GAGAL".
					if(json.getInt("sukses") == 1){
						hasiltxt = "SUKSES";		
					}
					else
					{
						hasiltxt = "GAGAL";
					}
						
				}catch(Exception e) {
					hasiltxt = "GAGAL";
				}			
			// The result travels through hasiltxt, so onPostExecute ignores its parameter.
			return null;
		}
		
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			// On failure the form stays open with its fields intact, so the user can retry. On
			// success, finish removes this form, so pressing back does not return to it.
			if(hasiltxt.equals("GAGAL")){
				Toast.makeText(getApplicationContext(),"ADD is Failed", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(getApplicationContext(),"ADD is Successfull", Toast.LENGTH_SHORT).show();
			Intent i = new Intent(AddAdmin.this, HalamanMember.class);	
			startActivity(i);	
			finish();			
			
		}
	}
	
}
