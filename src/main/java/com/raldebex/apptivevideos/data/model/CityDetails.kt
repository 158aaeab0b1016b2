/*
 * Holds a city code and name, both required and mutable after construction.
 */
package com.raldebex.apptivevideos.data.model

class CityDetails {
     var cityCode:String
     var cityName:String
    constructor(cityCode: String, cityName:String) {
        this.cityCode = cityCode
        this.cityName = cityName
    }

}
