package coroutines

import kotlinx.coroutines.Job

class CoroutineJob(job: Job) : Job by job
