// Sorts a table by the column whose heading (a cell of its first row) is clicked; a second click reverses.
function initTable(id){
    var table = document.getElementById(id);
    if(table == null || table.rows.length == 0){ return; }
    var heads = table.rows[0].cells;
    for(var c = 0; c < heads.length; c++){
        heads[c].style.cursor = "pointer";
        heads[c].onclick = sortByColumn(table, c);
    }
}

function sortByColumn(table, column){
    var ascending = false;
    return function(){
        ascending = !ascending;
        var rows = [];
        for(var i = 1; i < table.rows.length; i++){ rows.push(table.rows[i]); }
        rows.sort(function(a, b){
            var x = cellText(a, column), y = cellText(b, column);
            var result = (!isNaN(x) && !isNaN(y) && x != "" && y != "") ? x - y : x.toLowerCase().localeCompare(y.toLowerCase());
            return ascending ? result : -result;
        });
        for(var j = 0; j < rows.length; j++){ rows[j].parentNode.appendChild(rows[j]); }
    };
}

function cellText(row, column){
    var cell = row.cells[column];
    if(cell == null){ return ""; }
    return (cell.textContent != null ? cell.textContent : cell.innerText).replace(/^\s+|\s+$/g, "");
}
