/*
 * Pairs a map Marker with a type string, both set once in the constructor; with no setters, both
 * stay fixed afterward.
 */
package com.velrotix.metrocity.models.VM;

import com.google.android.gms.maps.model.Marker;

public class ExtMarker{
	  public Marker get_marker() {
		return _marker;
	}

	public String get_type() {
		return _type;
	}

	private Marker _marker;
	  private String _type;
	  public ExtMarker(Marker marker, String type){
	     this._marker = marker;
	     this._type = type;
	  }

}
