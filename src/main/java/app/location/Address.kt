package app.location

/**
 * One row of the fuel-city list: id is the row type (1 country, 2 state, 3 city), default marks an
 * expanded row.
 */
class Address(var id: Int?, var country: Country?, var state: State?, var city: City?, var default: Boolean) {
    constructor(id: Int?, state: State?, default: Boolean) : this(id, null, state, null, default)
    constructor(id: Int?, city: City?, default: Boolean) : this(id, null, null, city, default)
}

class Country(var name: String?)

class State(var name: String?, var id: Int?, var code: String?, var cities: MutableList<City>?)

/** state is the id of the state the city belongs to. */
class City(var name: String?, var id: Int?, var state: Int?)
