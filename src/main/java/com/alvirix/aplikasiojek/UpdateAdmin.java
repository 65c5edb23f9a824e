/*
 * Edit screen for one record: the values passed in the intent (add_id, nama, alamat, longtitude,
 * latitude) fill the form, and a map lets the user pick new coordinates by tapping. Saving
 * requires non-empty nama and alamat, copies the form into the db* fields, and Save posts them to
 * the update endpoint; a "1" success value opens HalamanMember. Deleting asks for confirmation,
 * then HapusMenu posts only the static id to the delete endpoint and opens CekAdmin on success.
 * Both tasks share the pDialog field, and each replaces it in onPreExecute.
 */
package com.alvirix.aplikasiojek;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAdmin extends FragmentActivity {
	Button ubah,hapus;
	ProgressDialog pDialog;
	JSONParser jsonParser=new JSONParser();
	EditText alamat,nama,longi,lati;
	private static String url_update = "https://ride-app.example/update.php";
	private static String url_delete = "https://ride-app.example/delete.php";
	/**
	 * Static, so the values outlive this instance and are shared with any other UpdateAdmin;
	 * HapusMenu reads id from here rather than from dbid.
	 */
	public static String id,nama_tw,alamat_tw,longtitude,latitude;
	/**
	 * Snapshot of the form taken when the save button is pressed, read by Save on its background
	 * thread.
	 */
	String dbid,dbnama,dbalamat,dblati,dblongi;
	
	GoogleMap googleMap;
	static final LatLng ojekCenter = new LatLng(0.5139625,101.3711348);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_update);
        nama=(EditText)findViewById(R.id.nama);
        alamat=(EditText)findViewById(R.id.alamat);
        longi=(EditText)findViewById(R.id.longtitude);
        lati=(EditText)findViewById(R.id.latitude);
        
        // Every extra is read as a String; add_id must be sent as text, since getString returns
        // null for a value stored under another type.
        Bundle bundle =getIntent().getExtras();
		id=bundle.getString("add_id");
		alamat_tw=bundle.getString("alamat");
        nama_tw=bundle.getString("nama");
        longtitude=bundle.getString("longtitude");
        latitude=bundle.getString("latitude");
        ubah=(Button)findViewById(R.id.btnup);
        hapus=(Button)findViewById(R.id.btndel);
        nama.setText(nama_tw);
        alamat.setText(alamat_tw);
        longi.setText(longtitude);
        lati.setText(latitude);
        
	      SupportMapFragment supportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_tekan));  
		  googleMap = supportMapFragment.getMap();
		  // Start from the fixed ojekCenter marker: the camera jumps there at zoom 15, then
		  // animates out to zoom 10 over 2000 ms.
		  googleMap.addMarker(new MarkerOptions()
	        .position(ojekCenter)
	        .title("Ojek")
	        .snippet("Disini")
	        .icon(BitmapDescriptorFactory.fromResource(R.drawable.location)));
		// Move the camera instantly to Ojek Center with a zoom of 15.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ojekCenter, 15));
		// Zoom in, animating the camera.
		googleMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
		
	    googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener()
	    {
	    @Override
	    public void onMapClick(LatLng point)
	    {
	           MarkerOptions markerOptions = new MarkerOptions();  
	           //Tampilkan Maker
	           markerOptions.position(point);
	           // The marker title shows the tapped point as latitude : longitude, and the same
	           // values go into the two text fields as the coordinates to save.
	           markerOptions.title(point.latitude+" : "+point.longitude);   
	           longi.setText(String.valueOf(point.longitude));
	           lati.setText(String.valueOf(point.latitude));
	      //hapus semua maker yang ada di map
	           googleMap.clear();
	           // clear() above removed every marker, including the initial ojekCenter one, so
	           // after a tap only the new marker remains; the map settings below are applied again
	           // on each tap.
	           googleMap.setMyLocationEnabled(true);
	           googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
	           googleMap.getUiSettings().setZoomControlsEnabled(true);
	           googleMap.getUiSettings().setCompassEnabled(true);
	           googleMap.getUiSettings().setMyLocationButtonEnabled(true);
	           googleMap.getUiSettings().setAllGesturesEnabled(true);
	           googleMap.setTrafficEnabled(true);               
	           //focus map tersebut terhadap tandaPosisi
	           googleMap.animateCamera(CameraUpdateFactory.newLatLng(point));
	           //tampil markerOptions
	           googleMap.addMarker(markerOptions);
	     }
	   });
        ubah.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0){
				 // Only nama and alamat are checked; empty coordinate fields are still sent as
				 // empty strings.
				 if( nama.getText().toString().trim().length() > 0 && alamat.getText().toString().trim().length() > 0 ){
				      dbid=id;
					  dbnama=nama.getText().toString();
					  dbalamat=alamat.getText().toString();
					  dblongi=longi.getText().toString();
					  dblati=lati.getText().toString();
					  new Save().execute();
				      }else{
				          Toast.makeText(getApplicationContext(),"Data Belum Lengkap",Toast.LENGTH_LONG).show();
				      }
				  }
			  });
        hapus.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				DeleteList();
				
			}
        });
    }
	private static boolean confirmed=false;
	public void DeleteList(){
    	// One listener serves both dialog buttons and tells them apart by which; only Ya starts
    	// HapusMenu, while Tidak just closes the dialog.
    	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener(){
    		@Override
    		public void onClick(DialogInterface dialog, int which){
    			switch (which){
    		case DialogInterface.BUTTON_POSITIVE:
    			confirmed=true;
    			new HapusMenu().execute();
    			break;
    		case DialogInterface.BUTTON_NEGATIVE:
   				
    		  	confirmed=false;
    			break;
    		}
    	}

	};
	AlertDialog.Builder builder =new AlertDialog.Builder(UpdateAdmin.this);
	builder.setMessage("Anda yakin ?").setPositiveButton("Ya", dialogClickListener)
	    .setNegativeButton("Tidak", dialogClickListener).show();
		}
class Save extends AsyncTask<String, String, String>{   
    private JSONObject json;String success;
	// Before starting background thread Show Progress Bar Dialog
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		// Showing progress dialog before sending http request
		pDialog=new ProgressDialog(UpdateAdmin.this);
	    pDialog.setMessage("Menyimpan...");
	    pDialog.setIndeterminate(false);
	    // Cancelling with back only hides the dialog; the request still runs and onPostExecute
	    // still acts on the reply.
	    pDialog.setCancelable(true);
		pDialog.show();
	}

	@Override
	protected String doInBackground(String... args){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("add_id", dbid));
		params.add(new BasicNameValuePair("nama", dbnama));
		params.add(new BasicNameValuePair("alamat", dbalamat));
		params.add(new BasicNameValuePair("longtitude", dblongi));
		params.add(new BasicNameValuePair("latitude", dblati));
		// The reply is kept in a field and only inspected in onPostExecute, on the UI thread.
		json = jsonParser.makeHttpRequest(url_update, "POST", params);
		return null;
	}
		
	@Override
	protected void onPostExecute(String result){
		// Dismiss the progress dialog after sending
		pDialog.dismiss();
		try{
			// A reply without a "success" key throws JSONException and shows "Error"; any value
			// other than "1" shows "Gagal!" and keeps the form open.
			success=json.getString("success");
			if(success.equals("1")){
				Toast.makeText(getApplicationContext(), 
	            		"Berhasil!", Toast.LENGTH_LONG).show();
			    // On success the edit screen is finished and HalamanMember opened in its place, so
			    // back does not return to the saved form.
			    Intent i=new Intent(UpdateAdmin.this,HalamanMember.class);
			    i.removeExtra("id");
			    finish();
			    startActivity(i);
			}else{
				Toast.makeText(getApplicationContext(), 
	            		"Gagal!", Toast.LENGTH_LONG).show();
			}
		}catch(JSONException e){
			Toast.makeText(getApplicationContext(), 
            		"Error", Toast.LENGTH_LONG).show();
		}
        }
    }
class HapusMenu extends AsyncTask<String, String, String>{   
	String success;
		// Before starting background thread Show Progress Bar Dialog
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			// Showing progress dialog before sending http request
			pDialog=new ProgressDialog(UpdateAdmin.this);
	    	pDialog.setMessage("Sedang Menghapus...");
	    	pDialog.setIndeterminate(false);
	    	pDialog.setCancelable(true);
	    	pDialog.show();
		}

		@Override
		protected String doInBackground(String... args){
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
	        // Uses the static id from the opening intent, not dbid, so a delete works even if the
	        // save button was never pressed.
	        params.add(new BasicNameValuePair("add_id", id));
			JSONObject json = jsonParser.makeHttpRequest(url_delete, "POST", params);
			try {
				// If the reply has no "success" key the field stays null, which onPostExecute
				// treats as failure.
				success=json.getString("success");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result){
			// Dismiss the progress dialog after sending
			pDialog.dismiss();
            // "1".equals(...) is null-safe, so a missing success value shows the failure toast
            // instead of throwing.
            if("1".equals(success)){
	         	Toast.makeText(getApplicationContext(), 
	              		"Berhasil Hapus Menu!", Toast.LENGTH_LONG).show();
		        Intent i=new Intent(UpdateAdmin.this, CekAdmin.class);
		        i.removeExtra("id");
		        // CekAdmin receives the id of the record just deleted under the "id" extra.
		        i.putExtra("id",id);
		        finish();
		        startActivity(i);
          }else{
        	 	Toast.makeText(getApplicationContext(), 
            		" Gagal Hapus Menu!", Toast.LENGTH_LONG).show();
          }
        }
    }



}
