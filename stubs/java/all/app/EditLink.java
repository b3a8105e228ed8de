/*
 * Stand-in for the EditLink app, a whole program of its own that is not part of this repository
 * (see StandInApp).
 */
package all.app;

public class EditLink extends StandInApp {
	// AppMember.createApp builds each app through its public no-argument constructor.
	public EditLink() {
		super("EditLink");
	}
}
