// Stand-in for TLM's TaskDataRegister: what plugins register task data keys with; the mod registers none.
package com.github.tartaricacid.touhoulittlemaid.entity.data;

public final class TaskDataRegister {
}
