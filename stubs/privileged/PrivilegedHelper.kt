// Stand-in for the app's privileged (root) helper, which can't run here: it keeps the package
// list it is handed, as the real helper applies it for the packages' traffic.
package privileged

object PrivilegedHelper {
    @Volatile
    var packages: Set<String> = emptySet()
        private set

    fun applyPrivilegeSettings(packages: Set<String>) {
        this.packages = packages.toSet()
    }
}
