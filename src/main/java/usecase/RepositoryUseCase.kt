// A use case that only holds its repository (kind 2 = the account repository core.AuthRepository, 7 = the device's
// notifications user.UserRepository, 1 = rewards): R8 inlined its calls into the callers, which call its repository.
package usecase

class RepositoryUseCase<R>(@JvmField val repository: R, @JvmField val kind: Int) {
    // registration reads the account repository under this name
    val authToken: R get() = repository
}
