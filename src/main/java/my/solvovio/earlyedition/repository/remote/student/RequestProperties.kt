package my.solvovio.earlyedition.repository.remote.student

// OkHttp 3 (which the rest of the app's calls need) has method() and body() as functions; the
// timetable client reads them as properties.
internal val okhttp3.Request.method: String get() = this.method()
internal val okhttp3.Request.body: okhttp3.RequestBody? get() = this.body()
