package androidx.databinding;

/** The app's binding component; an app build generates it, and this app binds no adapters. */
public interface DataBindingComponent {
}
