package host

import com.cyteto.jatriuser.host.MainActivity

/** The activity component's injector of MainActivity (Hilt's MainActivity_GeneratedInjector). */
interface HostInjector {
    fun injectMainActivity(activity: MainActivity)
}
