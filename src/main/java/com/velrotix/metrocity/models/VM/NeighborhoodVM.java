/*
 * Describes a neighborhood that works as both a drop-down item and a map point. It holds a node
 * id, name, provider id, manager name, image URL, code and an optional GeoLocation. getId and
 * getNodeId read the same NodeId, and setGeoLocation and setCoordinate write the same GeoLocation.
 * Equality and hashing use NodeId alone.
 */
package com.velrotix.metrocity.models.VM;

import com.google.android.gms.maps.model.LatLng;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.metrocity.interfaces.IDropDown;

public class NeighborhoodVM implements IDropDown {
	private String ProviderId;
    private int NodeId;
	private String Name;
    private String ManagerName;
    private String ImageUrl;
    private int Code;
    private GeoLocation GeoLocation;

    /**
     * Leaves NodeId at 0, the same id the choose-all item uses, so an instance built this way
     * equals that item.
     */
    public NeighborhoodVM(){}
    public NeighborhoodVM(int id, String name){
        NodeId = id;
        Name = name;
    }
    public int getId() {
		return NodeId;
	}
	public void setId(int id) {
		this.NodeId = id;
	}
    public int getCode() {
        return Code;
    }

    public int getNodeId() {
        return NodeId;
    }

    public void setNodeId(int nodeId) {
        NodeId = nodeId;
    }
	public void setGeoLocation(GeoLocation coordinate) {
		this.GeoLocation = coordinate;
	}
	public void setCode(int code) {
		Code = code;
	}
	@Override
	public String getName() {
		return Name;
	}

	@Override
	public boolean equalsId(IDropDown item) {
		// Casts the item to NeighborhoodVM before comparing NodeId, so the item must be a
		// NeighborhoodVM.
		return (NodeId == ((NeighborhoodVM)item).getId());
	}

	@Override
	public IDropDown getChooseAllItem() {
		return new NeighborhoodVM(0, "בחר הכל...");
	}
	
	 public void setName(String name) {
		 Name = name;
	}

     public String getImageUrl() {
         return ImageUrl;
     }

     public void setImageUrl(String imageUrl) {
         ImageUrl = imageUrl;
     }

     public String getManagerName() {
         return ManagerName;
     }

     public void setManagerName(String managerName) {
         ManagerName = managerName;
     }

	public GeoLocation getGeoLocation() {
		return this.GeoLocation;
	}

     /**
      * Returns null when no GeoLocation is set; otherwise it builds a new LatLng from the latitude
      * and longtitude on every call.
      */
     public LatLng getLatLan() { return (this.GeoLocation != null) ? new LatLng(this.GeoLocation.getLatitude(), this.GeoLocation.getLongtitude()) : null; }

     public void setCoordinate(GeoLocation coordinate){
         this.GeoLocation = coordinate;
     }

     /**
      * Replaces the location with a new GeoLocation built from the id and the two doubles, in the
      * order given.
      */
     public void setCoordinate(String ID, double X, double Y){
         this.GeoLocation = new GeoLocation(ID,X,Y);
     }

	 public String toString(){
		 return Name;
	 }
	 
	 public String toJson(){
		 // Uses the single-argument JsonUtil.SerializeToJson, while EventVM also passes its class.
		 return JsonUtil.SerializeToJson(this);
	 }

     @Override
	 public boolean equals(Object o) {
		  return (NodeId == ((NeighborhoodVM)o).getId());
	  }

     @Override
	 public int hashCode() {
		  return NodeId;
	  }

    public String getProviderId() {
        return ProviderId;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }
}
