package coroutines

import kotlinx.coroutines.Job

/** A launched coroutine's job, as a class that Java code can name. */
class CoroutineJob(job: Job) : Job by job
