/*
 * Shows a single record, passed in as intent extras, in text views, together with a map. The map
 * opens on a fixed marker, and each tap replaces it with one marker at the tapped point. The
 * record's values are also kept in static fields.
 */
package com.alvirix.aplikasiojek;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class LihatListMember extends FragmentActivity{
	
	static final LatLng ojekCenter = new LatLng(0.5139625, 101.3711348);
    GoogleMap googleMap;    
	Button lokasi;
	TextView nama,longi,lati,alamat;
	/**
	 * These fields are static, so the last record shown outlives this activity and each new
	 * instance overwrites it.
	 */
	public static String nama_tw,alamat_tw,longtitude,latitude;
	public static String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_update);	
		
		nama = (TextView) findViewById(R.id.nama);
		alamat = (TextView) findViewById(R.id.alamat);
		longi = (TextView) findViewById(R.id.longtitude);
		lati = (TextView) findViewById(R.id.latitude);			
		
		// Requires extras carrying add_id, nama, alamat, longtitude and latitude as strings, as
		// CekAdmin supplies them.
		Bundle bundles = this.getIntent().getExtras();
		id = bundles.getString("add_id");  
		nama_tw = bundles.getString("nama");   
		alamat_tw = bundles.getString("alamat");   
		longtitude = bundles.getString("longtitude");   
		latitude = bundles.getString("latitude");
		
		nama.setText(nama_tw);
		alamat.setText(alamat_tw);
		longi.setText(longtitude);
		lati.setText(latitude);		
		
		SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_tekan);
    	googleMap = supportMapFragment.getMap();
    	// This marker sits at ojekCenter, not at the record's coordinates, which appear only as
    	// text.
    	googleMap.addMarker(new MarkerOptions().position(ojekCenter).title("Ojek").snippet("Disini")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.lokasi)));
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ojekCenter, 15));
		googleMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);	
	
		googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() 
		{			
			@Override
			public void onMapClick(LatLng point) {
				// A tap only moves the marker and the camera. Unlike in AddAdmin, the coordinate
				// text views keep the record's values.
				MarkerOptions markerPin = new MarkerOptions();
				markerPin.position(point);				
				markerPin.title(point.latitude +" : " + point.longitude);
				
				// Clearing first leaves only the newest tap marker on the map.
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
	}
}
