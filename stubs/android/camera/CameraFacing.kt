// Stand-in for the selfie camera library's lens facing: the real library needs a device camera,
// which this machine lacks. Which camera took a photo; front photos are mirrored when rendered.
package camera

sealed class CameraFacing {
    object Front : CameraFacing()
    object Back : CameraFacing()
}
