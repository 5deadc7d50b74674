package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

// The service the upload jobs name; the upload itself is outside this app's code.
class JobInfoSchedulerService : JobService() {
  override fun onStartJob(params: JobParameters?) = false

  override fun onStopJob(params: JobParameters?) = false
}
