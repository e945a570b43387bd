// Stand-in for an online player of the stand-in server.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.entity.Player;

public class StandInPlayer implements Player {
	private final String name;
	/** Compared ignoring case, as Bukkit does. */
	public final Set<String> permissions = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
	/** Every message received, in order. */
	public final List<String> messages = new ArrayList<>();

	StandInPlayer(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	/** Keeps the message and prints it as "[NAME] message". */
	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
