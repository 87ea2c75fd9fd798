// Short name of kotlinx.coroutines' Job, which no library holds: TrackingViewModel's `tracker` is
// the polling job that StartPollingLambda launches and stores.
package pa

typealias b1_2 = kotlinx.coroutines.Job
