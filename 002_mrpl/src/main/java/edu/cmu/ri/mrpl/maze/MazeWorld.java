package edu.cmu.ri.mrpl.maze;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A grid maze of width x height cells with walls on cell sides, initial and goal robot states,
 * golds and drops. Cell (0,0) is at the bottom left; North is +y and East is +x. Walls, golds and
 * drops sit on the side of a cell that a MazeState names.
 *
 * A maze file is plain text with one item a line; blank lines and lines starting with # are
 * skipped. The first item gives the size, each later one an item at cell x, y on side DIR, where
 * DIR is North, West, South or East:
 * <pre>
 * size WIDTH HEIGHT
 * wall X Y DIR
 * init X Y DIR
 * goal X Y DIR
 * gold X Y DIR
 * drop X Y DIR
 * </pre>
 */
public class MazeWorld {

	/** The sides of a cell; the first four values are taken as the four walls of a cell. */
	public enum Direction {
		/**
		 * The order matters because rear() steps two places on, pairing North with South and West
		 * with East.
		 */
		North, West, South, East;

		/** @return the opposite direction */
		public Direction rear() {
			// For example, West (ordinal 1) gives East (ordinal 3).
			return values()[(ordinal() + 2) % 4];
		}
	}

	public final int width;
	public final int height;

	/**
	 * Walls need no order. The other sets keep insertion order, which getInits, getGoals and the
	 * gold results follow.
	 */
	private final Set<MazeState> walls = new HashSet<MazeState>();
	private final Set<MazeState> inits = new LinkedHashSet<MazeState>();
	private final Set<MazeState> goals = new LinkedHashSet<MazeState>();
	private final Set<MazeState> golds = new LinkedHashSet<MazeState>();
	private final Set<MazeState> drops = new LinkedHashSet<MazeState>();

	public MazeWorld(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Reads a maze file in the format given above.
	 *
	 * @throws IOException if the file cannot be read or a line is not an item of the format
	 */
	public MazeWorld(String fileName) throws IOException {
		BufferedReader in = new BufferedReader(new FileReader(fileName));
		// Missing fields, non-numbers and unknown directions throw RuntimeExceptions, and the
		// catch below rewraps them as IOException with the file name.
		try {
			String[] size = nextItem(in);
			// An empty file gives null here and is refused the same way as a first item that is
			// not size.
			if (size == null || !size[0].equals("size")) {
				throw new IOException(fileName + ": the first item must be the size");
			}
			width = Integer.parseInt(size[1]);
			height = Integer.parseInt(size[2]);
			String[] item;
			while ((item = nextItem(in)) != null) {
				// The coordinates and direction are parsed before the kind, so an unknown item
				// with a bad field fails on that field and not as an unknown item.
				int x = Integer.parseInt(item[1]), y = Integer.parseInt(item[2]);
				Direction dir = Direction.valueOf(item[3]);
				if (item[0].equals("wall")) addWall(x, y, dir);
				else if (item[0].equals("init")) addInit(x, y, dir);
				else if (item[0].equals("goal")) addGoal(x, y, dir);
				else if (item[0].equals("gold")) addGold(x, y, dir);
				else if (item[0].equals("drop")) addDrop(x, y, dir);
				else throw new IOException(fileName + ": unknown item " + item[0]);
			}
		} catch (RuntimeException e) {
			throw new IOException(fileName + ": " + e, e);
		} finally {
			// Closes the reader on every path, including thrown exceptions.
			in.close();
		}
	}

	private static String[] nextItem(BufferedReader in) throws IOException {
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			// Trimming first makes an indented # line a comment and a line of spaces blank.
			if (line.length() > 0 && !line.startsWith("#")) {
				// Splits on runs of whitespace. Fields after the fourth, or after the size's
				// third, are ignored.
				return line.split("\\s+");
			}
		}
		return null;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Adds a wall on the given side of a cell; the neighbouring cell sees it on its own side.
	 */
	public void addWall(int x, int y, Direction dir) {
		MazeState side = new MazeState(this, x, y, dir);
		walls.add(side);
		// symmetric gives the same wall as seen from the neighbouring cell, or null at the maze
		// edge, where only this side is stored.
		MazeState other = side.symmetric(this);
		if (other != null) {
			walls.add(other);
		}
	}

	public boolean isWall(int x, int y, Direction dir) {
		// Both sides of an inner wall are stored, so either cell finds it.
		return walls.contains(new MazeState(x, y, dir));
	}

	public void addInit(int x, int y, Direction dir) {
		inits.add(new MazeState(this, x, y, dir));
	}

	public void addGoal(int x, int y, Direction dir) {
		goals.add(new MazeState(this, x, y, dir));
	}

	public void addGold(int x, int y, Direction dir) {
		golds.add(new MazeState(this, x, y, dir));
	}

	public void addDrop(int x, int y, Direction dir) {
		drops.add(new MazeState(this, x, y, dir));
	}

	/**
	 * Returns the set itself, so changes by the caller alter the world.
	 */
	public Set<MazeState> getInits() {
		return inits;
	}

	public Set<MazeState> getGoals() {
		return goals;
	}

	public Set<MazeState> getDrops() {
		return drops;
	}

	/** @return the golds that lie on a drop */
	public Set<MazeState> getDropGolds() {
		// A gold counts as on a drop when it equals a drop as a MazeState, meaning the same cell
		// and side.
		Set<MazeState> result = new LinkedHashSet<MazeState>(golds);
		result.retainAll(drops);
		return result;
	}

	/** @return the golds that lie on no drop */
	public Set<MazeState> getFreeGolds() {
		Set<MazeState> result = new LinkedHashSet<MazeState>(golds);
		result.removeAll(drops);
		return result;
	}
}
