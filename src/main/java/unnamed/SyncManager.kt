package unnamed

import java.io.File

class SyncManager(folder: File) {
    private val operations = SyncOperationSource(folder)

    companion object {
        fun manager(manager: SyncManager): SyncOperationSource = manager.operations
    }
}
