/*
 * Application subclass whose onCreate only calls the superclass, adding no setup.
 */
package quadalin.videobloger.core

import android.app.Application

class App : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
