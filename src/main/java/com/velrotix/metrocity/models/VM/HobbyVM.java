/*
 * Represents a selectable hobby entry for drop-down lists, identified by NodeId and shown by its
 * name. equals, hashCode and equalsId all compare the id only.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.metrocity.interfaces.IDropDown;

public class HobbyVM implements IDropDown{
	private int NodeId;
	private String Name;
	
	public HobbyVM(int id, String name) {
		super();
		this.NodeId = id;
		this.Name = name;
	}

	public int getId() {
		return NodeId;
	}

	public void setId(int id) {
		this.NodeId = id;
	}


	@Override
	public String getName() {
		return Name;
	}
	
	
	@Override
	public boolean equalsId(IDropDown item) {
		if(item == null){
			return false;
		}
		return (NodeId == ((HobbyVM)item).getId());
	}

	@Override
	public IDropDown getChooseAllItem() {
		return new HobbyVM(0, "בחר הכל...");
	}

	public void setName(String name) {
		this.Name = name;
	}

	 public String toString() { 
		 return Name;
	 }
	 
	 @Override
	 public boolean equals(Object o) {
		  if(o == null){
			  return false;
		  }
		  
		  return (NodeId == ((HobbyVM)o).getId());
	  }

	 @Override
	 public int hashCode() {
		  return NodeId;
	  }
}
