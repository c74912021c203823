/*
 * Holds one mutable address record: region names and codes, contact person, phone, coordinates and
 * a log id.
 */
package com.belvovia.app_real.model

class AddressModel{

     var lat=0.0
     var lng=0.0
     var log_id:Long=0
     public var  detail:String = ""
     public var  town:String = ""
     public var  phonenum:String = ""
     public var  city_code:String = ""
     public var  province:String = ""
     public var  person:String = ""
     public var  province_code:String = ""
     public var  text:String = ""
     public var  county:String = ""
     public var  city:String = ""
     public var  county_code:String = ""
     public var  town_code:String = ""

     override fun toString(): String {
          // Joins the region names, detail and phone with no separators; codes, person, text and
          // coordinates are left out.
          return "${province}${city}${county}${town}${detail}${phonenum}"
     }
}
