// The ViewBinding interface under the name the decompiled binding classes import it by.
package binding;

public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
