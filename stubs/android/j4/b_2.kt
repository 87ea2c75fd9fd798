// Stand-in for Google Maps' map-ready callback (OnMapReadyCallback): the real one ships with
// Google Play services, which this machine lacks. MapView.getMapAsync calls it with the map.
package j4

fun interface b_2 {
    fun a(map: a_2)
}
