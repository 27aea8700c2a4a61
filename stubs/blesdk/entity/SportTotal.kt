// Stand-in of the bracelet's vendor BLE SDK for this build: a day's sport totals.
package entity

class SportTotal(
    var totalSteps: Int = 0,
    var runningSteps: Int = 0,
    var calorie: Int = 0,
    var walkDistance: Int = 0,
    var sportDuration: Int = 0,
    var daysAgo: Int = 0,
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
)
