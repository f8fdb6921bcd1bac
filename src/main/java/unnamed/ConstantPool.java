package unnamed;

/**
 * Builds a class file. Entries are appended to pool as they are added and are deduplicated through
 * a chained hash table keyed on tag and values.
 */
public class ConstantPool {
	public int access;
	public int version;

	// 常量池项个数，初始值为1
	public int constantPoolCount;
	public final ByteVector pool = new ByteVector();
	public ConstantPoolEntry[] entries;
	/**
	 * Set to 0.75 of the table length. With 256 slots, the table grows once constantPoolCount
	 * passes 192.
	 */
	public int threshold;

	// 定义三个辅助元素，存储field、method等元信息的引用对象
	public final ConstantPoolEntry key;
	public final ConstantPoolEntry key2;
	public final ConstantPoolEntry key3;

	// arrays with 类的索引、实现的接口、字段元信息、方法元信息
	public int thisClassIndex;
	public int superClassIndex;
	public int interfaceCount;
	public int[] interfaces;
	public FieldWriter firstField;
	public FieldWriter lastField;
	public MethodWriter firstMethod;
	public MethodWriter lastMethod;


	public ConstantPool() {
		this(0);
	}

	public ConstantPool(int newClass) {
		// Indices start at 1, so the count written to the class file is the number of entries plus
		// one.
		constantPoolCount = 1;
		entries = new ConstantPoolEntry[256];
		threshold = (int) (0.75 * entries.length);
		key = new ConstantPoolEntry();
		key2 = new ConstantPoolEntry();
		key3 = new ConstantPoolEntry();
	}
	/**
	 * Adds a number, string or type constant to the constant pool of the class
	 * being build. Does nothing if the constant pool already contains a similar
	 * item.
	 * 
	 * @param cst
	 *            the value of the constant to be added to the constant pool.
	 *            This parameter must be an {@link Integer}, a {@link String}
	 *            or a {@link ConstantValue}.
	 * @return a new or already existing constant item with the given value.
	 */
	public ConstantPoolEntry addConstant(final Object cst) {
		// The scratch key is filled and looked up first. Bytes are written only when no equal
		// entry exists, so each distinct constant appears once.
		if (cst instanceof Integer) {
			final int val = ((Integer) cst).intValue();
			key.set(val);
			ConstantPoolEntry result = findEntry(key);
			if (result != null) {
				return result;
			}
			pool.putByte(3);
			pool.putInt(val);
			result = new ConstantPoolEntry(constantPoolCount++, key);
			addEntry(result);
			return result;
		} else if (cst instanceof String) {
			return addString((String) cst);
		} else if (cst instanceof ConstantValue) {
			ConstantValue c = (ConstantValue) cst;
			return addConstant(c.sort == 10 ? c.getInternalName() : c.getDescriptor());
		} else {
			throw new IllegalArgumentException("value " + cst);
		}
	}


	/**
	 * Adds a class reference to the constant pool of the class being build.
	 * Does nothing if the constant pool already contains a similar item.
	 * 
	 * @param value
	 *            the internal name of the class.
	 * @return a new or already existing class reference item.
	 */
	public ConstantPoolEntry addClass(final String value) {
		// addClass and addString fill key2, while the nested addUtf8 uses key. This way the nested
		// call cannot overwrite the key the new entry is built from; keep that split when adding
		// entry kinds.
		key2.set(7, value, null, null);
		ConstantPoolEntry result = findEntry(key2);
		if (result == null) {
			// The argument is evaluated first, so the UTF8 entry's bytes and index come before the
			// class entry. On an empty pool, addClass("A") gives the UTF8 index 1 and the class
			// index 2.
			pool.put12(7, addUtf8(value));
			result = new ConstantPoolEntry(constantPoolCount++, key2);
			addEntry(result);
		}
		return result;
	}

	/**
	 * Adds a string reference to the constant pool of the class being build.
	 * Does nothing if the constant pool already contains a similar item.
	 * 
	 * @param value
	 *            the String value.
	 * @return a new or already existing string item.
	 */
	public final ConstantPoolEntry addString(final String value) {
		key2.set(8, value, null, null);
		ConstantPoolEntry result = findEntry(key2);
		if (result == null) {
			pool.put12(8, addUtf8(value));
			result = new ConstantPoolEntry(constantPoolCount++, key2);
			addEntry(result);
		}
		return result;
	}

	/**
	 * Adds an UTF8 string to the constant pool of the class being build. Does
	 * nothing if the constant pool already contains a similar item.
	 * 
	 * @param value
	 *            the String value.
	 * @return the index of a new or already existing UTF8 item.
	 */
	public int addUtf8(final String value) {
		key.set(1, value, null, null);
		ConstantPoolEntry result = findEntry(key);
		if (result != null) {
			return result.index;
		}
		pool.putByte(1);
		pool.putUTF8(value);
		result = new ConstantPoolEntry(constantPoolCount++, key);
		addEntry(result);
		return result.index;
	}

	/**
	 * Adds a field reference to the constant pool of the class being build.
	 * Does nothing if the constant pool already contains a similar item.
	 * 
	 * @param owner
	 *            the internal name of the field's owner class.
	 * @param name
	 *            the field's name.
	 * @param desc
	 *            the field's descriptor.
	 * @return a new or an already existing field reference item.
	 */
	public ConstantPoolEntry addFieldRef(final String owner, final String name,
										 final String desc) {
		// key3 is used here because addClass and addNameAndType below overwrite key2 and key.
		key3.set(9, owner, name, desc);
		ConstantPoolEntry result = findEntry(key3);
		if (result == null) {
			int target = addClass(owner).index;
			int type = addNameAndType(name, desc).index;
			pool.put12(9, target);
			pool.putShort(type);
			result = new ConstantPoolEntry(constantPoolCount++, key3);
			addEntry(result);
		}
		return result;
	}

	public ConstantPoolEntry addMethodRef(final String owner,
			final String name, final String desc, final boolean isInterface) {
		// isInterface selects tag 11 instead of 10. Both write the same owner and name-and-type
		// layout.
		int type = isInterface ? 11 : 10;
		key3.set(type, owner, name, desc);
		ConstantPoolEntry result = findEntry(key3);
		if (result == null) {
			int tt = addClass(owner).index;
			int nt = addNameAndType(name, desc).index;
			pool.put12(type, tt);
			pool.putShort(nt);
			result = new ConstantPoolEntry(constantPoolCount++, key3);
			addEntry(result);
		}
		return result;
	}

	/**
	 * Adds a name and type to the constant pool of the class being build. Does
	 * nothing if the constant pool already contains a similar item.
	 * 
	 * @param name
	 *            a name.
	 * @param desc
	 *            a type descriptor.
	 * @return a new or already existing name and type item.
	 */
	public ConstantPoolEntry addNameAndType(final String name, final String desc) {
		key2.set(12, name, desc, null);
		ConstantPoolEntry result = findEntry(key2);
		if (result == null) {
			int n1 = addUtf8(name);
			int n2 = addUtf8(desc);
			pool.put12(12, n1);
			pool.putShort(n2);
			result = new ConstantPoolEntry(constantPoolCount++, key2);
			addEntry(result);
		}
		return result;
	}

	/**
	 * Walks the bucket chain until it finds an entry with the same tag and equal values. Returns
	 * null when there is none.
	 */
	public final ConstantPoolEntry findEntry(final ConstantPoolEntry key) {
		ConstantPoolEntry e = entries[key.hashCode % entries.length];
		while (e != null && (e.type != key.type || !key.isEqualTo(e))) {
			e = e.next;
		}
		return e;
	}

	public final void addEntry(final ConstantPoolEntry entry) {
		// Growth is checked before inserting. Capacity goes from n to 2n+1, for example 256 to 513
		// with threshold 384, and every chained entry is rehashed into the new table.
		if (constantPoolCount > threshold) {
			int oldCapacity = entries.length;
			int newCapacity = oldCapacity * 2 + 1;
			ConstantPoolEntry[] newEntries = new ConstantPoolEntry[newCapacity];
			for (int i = oldCapacity - 1; i >= 0; --i) {
				ConstantPoolEntry e = entries[i];
				while (e != null) {
					int index = e.hashCode % newEntries.length;
					ConstantPoolEntry next = e.next;
					e.next = newEntries[index];
					newEntries[index] = e;
					e = next;
				}
			}
			entries = newEntries;
			threshold = (int) (newCapacity * 0.75);
		}

		int index = entry.hashCode % entries.length;
		entry.next = entries[index];
		entries[index] = entry;
	}

	public void setClass(int access, int version, String name, String parent, String[] interfaces) {
		this.access = access;
		this.version = version;
		thisClassIndex = addClass(name).index;
		// A null parent writes super index 0.
		superClassIndex = parent == null ? 0 : addClass(parent).index;
		// Null or empty interfaces leave interfaceCount and the array untouched.
		if (interfaces != null && interfaces.length > 0) {
			interfaceCount = interfaces.length;
			this.interfaces = new int[interfaceCount];
			for (int i = 0; i < interfaceCount; ++i) {
				this.interfaces[i] = addClass(interfaces[i]).index;
			}
		}
	}

	public byte[] toByteArray() {
		// 24 fixed bytes: magic 4 and version 4, then eight 2-byte fields (pool count, access,
		// this, super, interface count, field count, method count, attribute count). Each
		// interface adds 2.
		int size = 24 + 2 * interfaceCount;
		int nbFields = 0;
		FieldWriter fb = firstField;
		while (fb != null) {
			++nbFields;
			size += fb.getSize();
			fb = fb.next;
		}
		int nbMethods = 0;
		MethodWriter mb = firstMethod;
		while (mb != null) {
			++nbMethods;
			size += mb.getSize();
			mb = mb.next;
		}
		// No class attributes are written, so the count is always 0.
		int attributeCount = 0;
		size += pool.length;
		// Pre-sized to the computed total, so each getSize must match what the matching put
		// writes.
		ByteVector out = new ByteVector(size);
		// writes the class header, constant pool, field and methods
		out.putInt(0xCAFEBABE);
		out.putInt(version);
		out.putShort(constantPoolCount);
		out.putByteArray(pool.data, 0, pool.length);
		// clears the pseudo access flags 0x20000 and 0x40000
		out.putShort(access & ~0x60000);
		out.putShort(thisClassIndex);
		out.putShort(superClassIndex);
		out.putShort(interfaceCount);
		for (int i = 0; i < interfaceCount; ++i) {
			out.putShort(interfaces[i]);
		}
		out.putShort(nbFields);
		fb = firstField;
		while (fb != null) {
			fb.put(out);
			fb = fb.next;
		}
		out.putShort(nbMethods);
		mb = firstMethod;
		while (mb != null) {
			mb.put(out);
			mb = mb.next;
		}
		out.putShort(attributeCount);
		return out.data;
	}
}
