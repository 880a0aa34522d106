/*
 * Holds a street address made of a street code, name and house number with its NeighborhoodVM, or
 * else only a quarter NeighborhoodVM.
 */
package com.velrotix.metrocity.models.VM;

public class FullAddress {
	
	
		 String StreetCode;
		 String Street;
		 String HouseNumber;
		 NeighborhoodVM Neighborhood;	 
		 
		 NeighborhoodVM Quarter;

		/**
		 * Stores houseNumber as text by string concatenation, so 12 becomes "12", and builds a
		 * fresh NeighborhoodVM from the given id and name.
		 */
		public FullAddress(String streetCode, String street, int houseNumber,
				int neighborhoodNodeId, String neighborhoodName) {
			super();
			this.StreetCode = streetCode;
			this.Street = street;
			this.HouseNumber = "" + houseNumber;
			this.Neighborhood = new NeighborhoodVM(neighborhoodNodeId, neighborhoodName);
		}
		
		 /**
		  * Sets only Quarter, leaving the street fields and Neighborhood null; this class has no
		  * accessor for Quarter.
		  */
		 public FullAddress(NeighborhoodVM quarter) {
			 this.Quarter = quarter;
		 }

		public String getStreetCode() {
			return StreetCode;
		}

		public void setStreetCode(String streetCode) {
			StreetCode = streetCode;
		}

		public String getStreet() {
			return Street;
		}

		public void setStreet(String street) {
			Street = street;
		}

		public String getHouseNumber() {
			return HouseNumber;
		}

		public void setHouseNumber(String houseNumber) {
			HouseNumber = houseNumber;
		}

		public NeighborhoodVM getNeighborhood() {
			return Neighborhood;
		}

		public void setNeighborhood(NeighborhoodVM neighborhood) {
			Neighborhood = neighborhood;
		}

}
